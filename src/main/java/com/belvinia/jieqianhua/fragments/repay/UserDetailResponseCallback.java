/*
 * Parses the "body" object of the details reply into an ApplicationStatus and passes it to the
 * callback registered under the user-details key, which RepayView sets to UserChangeListener.
 * Error replies and replies without a body deliver nothing, so the view shown last stays in place.
 */
package com.belvinia.jieqianhua.fragments.repay;

import org.json.JSONObject;

import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.ui.DataCallback;

final class UserDetailResponseCallback extends ResponseCallback {

	final UserDetailRequestCallback owner;

	UserDetailResponseCallback(UserDetailRequestCallback userDetailRequestCallback) {
		this.owner=userDetailRequestCallback;
	}

	@Override
	public void onError(String msg, int code) {

	}

	@Override
	public void onSuccess(JSONObject json) {
		JSONObject userJson = json.optJSONObject("body");
		if (userJson != null) {
			ApplicationStatus user = ApplicationStatus.fromJson(userJson);
			DataCallback callback = owner.presenter.provider
					.findDataCallback("model_key_get_userdetails");
			if (callback != null) {
				callback.onData(user);
			}
		}
	}
}
