package com.belvinia.jieqianhua.fragments.home;

import org.json.JSONObject;

import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.util.LocationService;
import com.belvinia.jieqianhua.widget.LoadingDialogManager;

/**
 * Handles the /user/v2/details reply for LoadApplyDetailsAction and branches on the parsed status.
 * Status 0 shows a loading dialog and starts a location request. Any other status goes to the
 * model_key_refresh_apply callback.
 */
final class ApplyDetailsResponseHandler extends ResponseCallback {
	final LoadApplyDetailsAction parent;

	ApplyDetailsResponseHandler(LoadApplyDetailsAction parent) {
		this.parent = parent;
	}

	/**
	 * Errors are dropped, so no callback hears anything. A reply without a body is treated the
	 * same way.
	 */
	@Override
	public final void onError(String errorMessage, int errorCode) {
	}

	@Override
	public final void onSuccess(JSONObject responseJson) {
		JSONObject jo = responseJson.optJSONObject("body");
		if (jo != null) {
			ApplicationStatus data = ApplicationStatus.fromJson(jo);
			if (data.status == 0) {
				LoadingDialogManager.getInstance(this.parent.model.activity).showLoading("");
				LocationService.startLocation(this.parent.model.activity, new LocationCallback(this.parent.model));
			} else {
				DataCallback dataCallback = this.parent.model.provider.findDataCallback("model_key_refresh_apply");
				if (dataCallback != null) {
					dataCallback.onData(data);
				}
			}
		}
	}

}
