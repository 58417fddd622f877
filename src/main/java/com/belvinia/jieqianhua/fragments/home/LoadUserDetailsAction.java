package com.belvinia.jieqianhua.fragments.home;

import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.ui.ResultCallback;

/**
 * When the user is logged in, loads their application status for the home screen through
 * UserDetailsResponseHandler.
 */
final class LoadUserDetailsAction implements ResultCallback {
	final HomeModel model;

	LoadUserDetailsAction(HomeModel model) {
		this.model = model;
	}

	@Override
	public final void onResult(Object result) {
		if (UserPrefs.isLoggedIn(this.model.activity)) {
			ApiRequests.getWithTokenLoading(this.model.activity, "/user/v2/details",
					UserPrefs.getToken(this.model.activity), new UserDetailsResponseHandler(this), true);
		} else {
			// A logged-out user gets a null payload at once, with no request, on the same key the
			// response handler uses.
			DataCallback dataCallback = this.model.provider.findDataCallback("model_key_get_userdetails");
			if (null != dataCallback) {
				dataCallback.onData(null);
			}
		}
	}

}
