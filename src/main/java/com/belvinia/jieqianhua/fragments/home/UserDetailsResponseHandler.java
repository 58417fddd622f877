package com.belvinia.jieqianhua.fragments.home;

import org.json.JSONObject;

import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.ui.DataCallback;

/**
 * Parses the /user/v2/details body into an ApplicationStatus and sends it to the
 * model_key_get_userdetails callback. That is the same key LoadUserDetailsAction uses for its
 * logged-out null. Errors and replies without a body send nothing.
 */
final class UserDetailsResponseHandler extends ResponseCallback {
	final LoadUserDetailsAction parent;

	UserDetailsResponseHandler(LoadUserDetailsAction parent) {
		this.parent = parent;
	}

	@Override
	public final void onError(String errorMessage, int errorCode) {
	}

	@Override
	public final void onSuccess(JSONObject responseJson) {
		JSONObject jo = responseJson.optJSONObject("body");
		if (jo != null) {
			ApplicationStatus data = ApplicationStatus.fromJson(jo);
			DataCallback dataCallback = this.parent.model.provider.findDataCallback("model_key_get_userdetails");
			if (dataCallback != null) {
				dataCallback.onData(data);
			}
		}
	}
}
