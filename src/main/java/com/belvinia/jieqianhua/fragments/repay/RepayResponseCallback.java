/*
 * Turns a successful details reply into an ApplicationStatus and hands it to the data callback
 * registered under the go-repay key. onError does nothing, and a reply with no JSON object under
 * "body" reaches no listener either, so in both cases the screen stays as it was.
 */
package com.belvinia.jieqianhua.fragments.repay;

import org.json.JSONObject;

import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.ui.DataCallback;

final class RepayResponseCallback extends ResponseCallback {

	final RepayRequestCallback owner;

	RepayResponseCallback(RepayRequestCallback repayRequestCallback) {
		this.owner = repayRequestCallback;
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
					.findDataCallback("model_key_go_repay");
			if (callback != null) {
				callback.onData(user);
			}
		}
	}
}
