package com.belvinia.jieqianhua.fragments.home;

import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.ui.HostedFragment;

/**
 * Like UserInfoCallback, it stores and redraws status only when it has changed. Unlike it, it
 * always calls updateStatus with 0 afterwards, whether or not the data changed.
 */
final class UserInfoRefreshCallback implements DataCallback {
	final LoanHomeView owner;

	UserInfoRefreshCallback(LoanHomeView owner) {
		this.owner = owner;
	}

	@Override
	public final void onData(Object data) {
		if (LoanHomeView.isLoanInfoChanged(this.owner, (ApplicationStatus) data)) {
			this.owner.loanInfo = (ApplicationStatus) data;
			((HostedFragment) this.owner.controller).setHomeModel((ApplicationStatus) data);
			LoanHomeView.refreshLoanInfo(this.owner, (ApplicationStatus) data);
		}
		LoanHomeView.updateStatus(this.owner, (ApplicationStatus) data, 0);
	}

}
