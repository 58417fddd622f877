package com.belvinia.jieqianhua.fragments.home;

import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.ui.ResultCallback;

/**
 * Fetches /user/v2/details with the stored user token and the loading flag set, and routes the
 * reply to ApplyDetailsResponseHandler. The result argument is ignored.
 */
final class LoadApplyDetailsAction implements ResultCallback {
	final HomeModel model;

	LoadApplyDetailsAction(HomeModel model) {
		this.model = model;
	}

	@Override
	public final void onResult(Object result) {
		ApiRequests.getWithTokenLoading(this.model.activity, "/user/v2/details",
				UserPrefs.getToken(this.model.activity), new ApplyDetailsResponseHandler(this), true);
	}

}
