/*
 * Handles the go-repay trigger by fetching the user details with the stored token. The argument is
 * ignored, and the reply goes to RepayResponseCallback, which feeds GoRepayListener.
 */
package com.belvinia.jieqianhua.fragments.repay;

import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.ui.ResultCallback;

final class RepayRequestCallback implements ResultCallback {

	final RepayModel presenter;

	RepayRequestCallback(RepayModel repayModel) {
		this.presenter = repayModel;
	}

	@Override
	public final void onResult(Object result) {
		requestGoRepayDetails();

	}

	private final void requestGoRepayDetails() {
		ResponseCallback callback = new RepayResponseCallback(this);
		ApiRequests.getWithTokenLoading(presenter.activity,
				"/user/v2/details", UserPrefs.getToken(presenter.activity),
				callback, true);

	}

}
