package com.belvinia.jieqianhua.fragments.home;

import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.ui.HostedFragment;

/**
 * Applies incoming status unconditionally, including a null payload. It stores the status on the
 * view and the fragment, refreshes the loan display and calls updateStatus with 1, even when
 * nothing changed.
 */
final class UserInfoAlwaysCallback implements DataCallback {
	UserInfoAlwaysCallback(LoanHomeView view) {
		this.owner = view;
	}

	final LoanHomeView owner;

	@Override
	public final void onData(Object data) {
		this.owner.loanInfo = (ApplicationStatus) data;
		((HostedFragment) owner.controller).setHomeModel((ApplicationStatus) data);
		LoanHomeView.refreshLoanInfo(owner, (ApplicationStatus) data);// 相当于refresh了
		LoanHomeView.updateStatus(this.owner, (ApplicationStatus) data, 1);
	}
}
