package com.belvinia.jieqianhua.fragments.home;

import android.content.Intent;

import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.repay.RepayActivity;
import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.ui.HostedFragment;
import com.belvinia.jieqianhua.widget.ToastUtil;

/**
 * Updates the view's status when it has changed. Then, for status 5, it either opens RepayActivity
 * for the current installment or shows a toast when no installment number is set.
 */
final class RepayCheckCallback implements DataCallback {
	final LoanHomeView owner;

	RepayCheckCallback(LoanHomeView owner) {
		this.owner = owner;
	}

	@Override
	public final void onData(Object data) {
		if (LoanHomeView.isLoanInfoChanged(this.owner, (ApplicationStatus) data)) {
			this.owner.loanInfo = (ApplicationStatus) data;
			((HostedFragment) this.owner.controller).setHomeModel((ApplicationStatus) data);
			LoanHomeView.refreshLoanInfo(this.owner, (ApplicationStatus) data);
		}
		if (data != null && (((ApplicationStatus) data).status == 5)) {
			// An installment number of 0 or less leads to the toast. Otherwise the loan id and
			// installment number go in the loanId and no extras.
			if (((ApplicationStatus) data).currentInstallmentNo > 0) {
				Intent intent = new Intent();
				intent.setClass(this.owner.getContext(), RepayActivity.class);
				intent.putExtra("loanId", ((ApplicationStatus) data).loan.id);
				intent.putExtra("no", ((ApplicationStatus) data).currentInstallmentNo);
				this.owner.getContext().startActivity(intent);
			} else {
				ToastUtil.show(this.owner.getContext(), "当前有还款进行中");
			}
		}
	}
}
