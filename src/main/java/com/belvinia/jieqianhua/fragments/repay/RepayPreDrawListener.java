/*
 * One-shot hook that selects the plan view's first unpaid installment after the view is laid out;
 * it removes itself first and returns true so the frame still draws.
 */
package com.belvinia.jieqianhua.fragments.repay;

import android.view.ViewTreeObserver;

final class RepayPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final RepayView view;

	RepayPreDrawListener(RepayView repayView) {
		this.view = repayView;
	}

	@Override
	public final boolean onPreDraw() {
		ViewTreeObserver observer = view.detailView.getViewTreeObserver();
		observer.removeOnPreDrawListener(this);
		view.detailView.selectFirstUnpaid();
		return true;
	}
}
