/*
 * Builds GET, POST and PUT JSON requests against apiHost and queues them on the shared Volley
 * queue. The public variants differ only in which credentials go into the query string, whether
 * the loading dialog is shown and which timeout is used. They funnel through the two Retry
 * builders, or for PUT build the URL directly, and then into sendRequest. sendRequest records the
 * request in static fields and attaches SuccessHandler and ErrorHandler, which dismiss the shared
 * dialog and report to the caller's ResponseCallback. Because this state is static, each new
 * request overwrites what an earlier one stored.
 */
package com.belvinia.jieqianhua.network;

import android.app.Activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belvinia.jieqianhua.config.ApiUrls;
import com.belvinia.jieqianhua.widget.LoadingDialogManager;

import org.json.JSONObject;

public final class ApiRequests {

	/**
	 * Only the dialog from the most recent loading request is kept, and both handlers dismiss it
	 * whenever any request finishes.
	 */
	static LoadingDialogManager loadingDialog;
	/**
	 * These fields describe the request sent last, not necessarily the one that failed;
	 * ErrorHandler reads them for its reports and writes lastResponse itself.
	 */
	static String lastUrl = "";
	static String lastMethod = "";
	private static String lastBody = "";
	static String lastResponse = "";

	public static Request getWithToken(Activity context, String path,
									   String token, ResponseCallback callback) {
		// Uses timeout 0 with the dialog on, whereas getWithTokenLoading goes through
		// getWithParams and gets 2500 ms.
		return getWithParamsRetry(context, path, token, null, null, null,
				callback, true, 0);
	}

	public static Request getWithTokenLoading(Activity context, String path,
											  String token, ResponseCallback callback, boolean isLoading) {
		return getWithParams(context, path, token, null, null, null,
				callback, isLoading);
	}

	public static Request getWithClient(Activity context, String path,
										String clientId, String clientSecret, ResponseCallback callback) {
		return getWithParams(context, path, null, clientId, clientSecret, null,
				callback, false);
	}

	public static Request getWithClientSecret(Activity context, String path,
											  String clientId, String clientSecret, String device,
											  ResponseCallback callback) {
		return getWithParams(context, path, null, clientId, clientSecret,
				device, callback, false);
	}

	/**
	 * Every public GET variant except getWithToken routes here and so gets a 2500 ms timeout.
	 */
	private static Request getWithParams(Activity context, String path,
										 String token, String clientId, String clientSecret, String deviceToken,
										 ResponseCallback callback, boolean isLoading) {
		return getWithParamsRetry(context, path, token, clientId, clientSecret,
				deviceToken, callback, isLoading, 2500);
	}

	/**
	 * A non-null token wins, and the client values are then ignored; values are appended as given,
	 * without URL encoding. Example: token null, clientId "a", clientSecret null, deviceToken "d"
	 * gives path?client_id=a&clientType=d.
	 */
	private static Request getWithParamsRetry(Activity context, String path,
											  String token, String clientId, String clientSecret, String deviceToken,
											  ResponseCallback callback, boolean isLoading, int retry) {

		StringBuilder url = new StringBuilder(ApiUrls.apiHost).append(path);
		if (token != null) {
			url.append("?access_token=").append(token);
		} else if (clientId != null) {
			url.append("?client_id=").append(clientId);
			if (clientSecret != null)
				url.append("&client_secret=").append(clientSecret);

			if (deviceToken != null)
				url.append("&clientType=").append(deviceToken);
		}
		if (isLoading) {
			loadingDialog = LoadingDialogManager.getInstance(context);
			loadingDialog.showLoading("");
		}
		return sendRequest(context, Request.Method.GET, url.toString(), null,
				callback, retry);
	}

	public static Request postWithJson(Activity context, String path,
									   JSONObject body, ResponseCallback callback) {
		return postWithClientType(context, path, body, null, null, null, null,
				callback, true);
	}

	public static Request postWithToken(Activity context, String path,
										JSONObject body, String token, ResponseCallback callback) {
		return postWithClientTypeRetry(context, path, body, token, null, null,
				null, callback, false, 0);
	}

	public static Request postWithTokenLoading(Activity context, String path,
											   JSONObject body, String token, ResponseCallback callback,
											   boolean isLoading) {
		return postWithClientType(context, path, body, token, null, null,
				null, callback, isLoading);
	}

	public static Request postWithClient(Activity context, String path,
										 JSONObject body, String clientId, String deviceToken,
										 ResponseCallback callback) {
		// The deviceToken argument ends up as the client_secret query parameter, as
		// postWithClientTypeRetry shows.
		return postWithClientType(context, path, body, null, clientId,
				deviceToken, null, callback, true);
	}

	public static Request postWithClientType(Activity context, String path,
											  JSONObject body, String token, String clientId, String deviceToken,
											  String clientType, ResponseCallback callback, boolean isLoading) {
		return postWithClientTypeRetry(context, path, body, token, clientId,
				deviceToken, clientType, callback, isLoading, 2500);
	}

	/**
	 * Uses the same precedence as the GET builder, but deviceToken is appended as client_secret
	 * and clientType as deviceToken. Example: clientId "a", deviceToken "s", clientType null gives
	 * path?client_id=a&client_secret=s.
	 */
	private static Request postWithClientTypeRetry(Activity context,
												   String path, JSONObject body, String token, String clientId,
												   String deviceToken, String clientType, ResponseCallback callback,
												   boolean isLoading, int retry) {
		StringBuilder url = new StringBuilder(ApiUrls.apiHost).append(path);
		if (token != null) {
			url.append("?access_token=").append(token);
		} else if (clientId != null) {
			url.append("?client_id=").append(clientId);
			if (deviceToken != null)
				url.append("&client_secret=").append(deviceToken);
			if (clientType != null)
				url.append("&deviceToken=").append(clientType);
		}
		if (isLoading) {
			loadingDialog = LoadingDialogManager.getInstance(context);
			loadingDialog.showLoading("");
		}
		return sendRequest(context, Request.Method.POST, url.toString(), body,
				callback, retry);
	}

	public static Request putWithToken(Activity context, String path,
										  String token, ResponseCallback callback) {
		// The token is always appended and the dialog is always shown; a null token becomes the
		// text "null" through string concatenation.
		String url = ApiUrls.apiHost + path + "?access_token=" + token;
		loadingDialog = LoadingDialogManager.getInstance(context);
		loadingDialog.showLoading("");
		return sendRequest(context, Request.Method.PUT, url, null, callback, 2500);
	}

	private static Request sendRequest(Activity context, int method,
									   String url, JSONObject body, ResponseCallback callback, int retry) {
		// String.valueOf stores a null body as the text "null"; the method is kept as Volley's
		// integer code.
		lastUrl = String.valueOf(url);
		lastMethod = String.valueOf(method);
		lastBody = String.valueOf(body);

		JsonObjectRequest jsonRequest = new JsonObjectRequest(method, url,
				body, new SuccessHandler(callback), new ErrorHandler(context,
						callback));
		// retry is used as the initial timeout in milliseconds, and with zero retries and
		// multiplier 1 each request is sent once.
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(retry, 0, 1));
		VolleySingleton.getInstance(context).addToQueue(jsonRequest);
		// The caller gets the queued request and can cancel it through Volley.
		return jsonRequest;
	}
}
