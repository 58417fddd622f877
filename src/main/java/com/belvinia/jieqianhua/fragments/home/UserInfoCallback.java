package com.belvinia.jieqianhua.fragments.home;

import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.ui.HostedFragment;

/**
 * Applies incoming status only when isLoanInfoChanged reports a difference. It then stores the
 * status on both view and fragment and refreshes the loan display. Unchanged data causes no
 * redraw.
 */
final class UserInfoCallback implements DataCallback {
	final LoanHomeView owner;

	UserInfoCallback(LoanHomeView owner) {
		this.owner = owner;
	}

	@Override
	public final void onData(Object data) {
		if (LoanHomeView.isLoanInfoChanged(this.owner, (ApplicationStatus) data)) {
			this.owner.loanInfo = (ApplicationStatus) data;
			((HostedFragment) this.owner.controller).setHomeModel((ApplicationStatus) data);
			LoanHomeView.refreshLoanInfo(this.owner, (ApplicationStatus) data);
		}
	}

}
