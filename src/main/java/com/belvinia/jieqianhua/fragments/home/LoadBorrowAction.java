package com.belvinia.jieqianhua.fragments.home;

import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.ui.ResultCallback;

/**
 * Sends the same details request as LoadApplyDetailsAction, but the reply goes to
 * BorrowResponseHandler, which passes every status to the borrow callback. The result argument is
 * ignored.
 */
final class LoadBorrowAction implements ResultCallback {
	final HomeModel model;

	LoadBorrowAction(HomeModel model) {
		this.model = model;
	}

	@Override
	public final void onResult(Object result) {
		ApiRequests.getWithTokenLoading(this.model.activity, "/user/v2/details",
				UserPrefs.getToken(this.model.activity), new BorrowResponseHandler(this), true);
	}

}
