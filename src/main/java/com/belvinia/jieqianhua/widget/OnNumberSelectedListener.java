package com.belvinia.jieqianhua.widget;

/**
 * Told by SelectNumberBar when the user taps a cell, with the cell's index.
 */
public interface OnNumberSelectedListener {

	void onNumberSelected(int num);
}
