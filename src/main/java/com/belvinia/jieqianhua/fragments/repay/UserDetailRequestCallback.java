/*
 * Handles the user-details trigger. A logged-in user gets a details request, whose reply
 * UserDetailResponseCallback forwards; for a logged-out user, null is delivered straight to the
 * view's callback.
 */
package com.belvinia.jieqianhua.fragments.repay;

import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.ui.ResultCallback;

final class UserDetailRequestCallback implements ResultCallback {
	final RepayModel presenter;

	UserDetailRequestCallback(RepayModel repayModel) {
		this.presenter = repayModel;
	}

	@Override
	public final void onResult(Object result) {

		if (UserPrefs.isLoggedIn(presenter.activity)) {
			requestUserDetails();
		} else {
			DataCallback callback = presenter.provider
					.findDataCallback("model_key_get_userdetails");
			if (callback != null) {
				// Null makes UserChangeListener show the LoadingView without any network call.
				callback.onData(null);
			}
		}
	}

	private final void requestUserDetails() {
		ResponseCallback callback = new UserDetailResponseCallback(this);
		ApiRequests.getWithTokenLoading(presenter.activity,
				"/user/v2/details", UserPrefs.getToken(presenter.activity),
				callback, true);

	}
}
