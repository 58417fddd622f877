package com.belvinia.jieqianhua.fragments.home;

import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.ui.ResultCallback;

/**
 * Calls /user/reset with the user token and the loading flag. It hands this action and the
 * incoming result to UserDetailsCallback for the reply.
 */
final class ResetUserAction implements ResultCallback {
	final HomeModel model;

	ResetUserAction(HomeModel model) {
		this.model = model;
	}

	@Override
	public final void onResult(Object result) {
		ApiRequests.getWithTokenLoading(this.model.activity, "/user/reset", UserPrefs.getToken(this.model.activity),
				new UserDetailsCallback(this, result), true);
	}

}
