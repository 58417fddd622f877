package com.belvinia.jieqianhua.widget;

import java.util.List;

/**
 * Told by LockPatternView when a drawing starts, as each cell is added, and when the finger lifts.
 */
public interface OnPatternListener {
	public void onPatternStart();

	public void onPatternCellAdded(List pattern);

	public void onPatternDetected(List pattern);
}
