package com.belvinia.jieqianhua.widget;

/**
 * Told by StepView which step is now shown.
 */
public interface OnStepSelectedListener {
	void onStepSelected(int step);
}
