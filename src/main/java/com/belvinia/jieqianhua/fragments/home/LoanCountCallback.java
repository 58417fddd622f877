package com.belvinia.jieqianhua.fragments.home;

import com.belvinia.jieqianhua.ui.DataCallback;

/**
 * Receives the boxed maximum loan amount, stores it on the view and redraws the amount.
 */
final class LoanCountCallback implements DataCallback {
	final LoanHomeView owner;

	LoanCountCallback(LoanHomeView owner) {
		this.owner = owner;
	}

	@Override
	public final void onData(Object data) {
		this.owner.maxAmount = (Integer) data;
		LoanHomeView.refreshAmount(this.owner);
	}
}
