package com.belvinia.jieqianhua.network;

import org.json.JSONObject;

/**
 * Caller hook for request outcomes; overriding isToastEnabled to return false stops ErrorHandler's
 * error toasts.
 */
public abstract class ResponseCallback {
	public boolean isToastEnabled() {
		return true;
	}
	public abstract void onError(String message, int code);
	public abstract void onSuccess(JSONObject response);
}
