/*
 * Acts as the Volley success listener: it dismisses the shared loading dialog, whichever request
 * showed it, then passes the parsed JSON to the callback if one was given.
 */
package com.belvinia.jieqianhua.network;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

final class SuccessHandler implements Listener<JSONObject> {

	private ResponseCallback callback;

	public SuccessHandler(ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(JSONObject response) {
		//关闭加载提示
		if (ApiRequests.loadingDialog != null) {
			ApiRequests.loadingDialog.dismissLoading();
		}
		if (callback != null) {
			callback.onSuccess(response);
		}
	}
}
