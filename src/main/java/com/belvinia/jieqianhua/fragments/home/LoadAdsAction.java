package com.belvinia.jieqianhua.fragments.home;

import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.ui.ResultCallback;

/**
 * Requests the ad list with client credentials, but only while the model's adLoaded flag is false.
 * AdsResponseHandler sets that flag once the ads reach the view.
 */
final class LoadAdsAction implements ResultCallback {
	final HomeModel model;

	LoadAdsAction(HomeModel model) {
		this.model = model;
	}

	@Override
	public final void onResult(Object result) {
		if (!this.model.adLoaded) {
			ApiRequests.getWithClient(this.model.activity, "/advertisement/ad-list",
					"YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", new AdsResponseHandler(this));
		}
	}

}
