package com.belvinia.jieqianhua.fragments.home;

import org.json.JSONObject;

import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.ui.DataCallback;

/**
 * Parses the /user/v2/details body for LoadBorrowAction into an ApplicationStatus. It passes the
 * result to the model_key_refresh_borrow callback whatever its status. Errors and replies without
 * a body are ignored.
 */
final class BorrowResponseHandler extends ResponseCallback {
	final LoadBorrowAction parent;

	BorrowResponseHandler(LoadBorrowAction parent) {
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
			DataCallback dataCallback = this.parent.model.provider.findDataCallback("model_key_refresh_borrow");
			if (dataCallback != null) {
				dataCallback.onData(data);
			}
		}
	}

}
