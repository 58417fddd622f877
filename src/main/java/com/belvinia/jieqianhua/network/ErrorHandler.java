/*
 * Turns Volley failures into a message and code for the caller's ResponseCallback after dismissing
 * the shared loading dialog. A failure with a body is parsed as JSON holding an error object with
 * message and code. Codes 4009801 and 4009802 instead wipe the stored user data, flag a user
 * refresh and broadcast it, without calling onError. An unparseable body reports -2 and is logged
 * to StatisticsAgent. A failure without a body reports -1, with the message chosen by connectivity
 * and error type.
 */
package com.belvinia.jieqianhua.network;

import android.content.Context;
import android.content.Intent;

import com.android.volley.NoConnectionError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.analytics.agent.StatisticsAgent;
import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.util.NetworkUtils;
import com.belvinia.jieqianhua.widget.ToastUtil;

import org.json.JSONObject;

final class ErrorHandler implements ErrorListener {

	private ResponseCallback callback;
	private Context mContext;

	public ErrorHandler(Context c, ResponseCallback callback) {
		this.callback = callback;
		this.mContext = c;
	}

	// 去掉查询参数，避免把 access_token、client_secret 写进错误报告
	private static String withoutQuery(String url) {
		int queryStart = url.indexOf('?');
		return queryStart < 0 ? url : url.substring(0, queryStart);
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// 关闭加载提示
		if (ApiRequests.loadingDialog != null) {
			ApiRequests.loadingDialog.dismissLoading();
		}

		String message;
		String errcode;

		// 未知异常
		if (error == null) {
			// For a null error only a toast and a log happen; the callback is never told.
			ToastUtil.showToast(mContext, mContext
					.getString(R.string.error));
			StatisticsAgent.logError(mContext, "Error : " + null + "\n###\n"
					+ "URL : " + withoutQuery(ApiRequests.lastUrl) + "\n###\n" + "Method : "
					+ ApiRequests.lastMethod + "\n###\n" + "ResponseData : "
					+ ApiRequests.lastResponse);
		} else {

			if (error.networkResponse != null && error.networkResponse.data != null) {
				try {
					String json = new String(error.networkResponse.data, "utf-8");
					// The body is stored before parsing so that the catch branch's report includes
					// it.
					ApiRequests.lastResponse = json;
					JSONObject responseJson = new JSONObject(json);
					JSONObject errorJson = responseJson.getJSONObject("error");
					message = errorJson.getString("message");
					errcode = errorJson.getString("code");
					// Code 500 swaps the server message for the local operate_error text; a
					// non-numeric code throws here and falls into the catch, which reports -2.
					if (Integer.valueOf(errcode) == 500) {
						message = mContext.getString(R.string.operate_error);
					}

					if (callback != null && callback.isToastEnabled()) {
						if (message != null) {
							ToastUtil.showToast(mContext, message);
						}
					}
					// On these codes the toast above may still show, but onError is skipped;
					// clearPrefs runs before setRefreshUser so that the flag survives the wipe.
					if (Integer.valueOf(errcode) == 4009802
							|| Integer.valueOf(errcode) == 4009801) {
						UserPrefs.clearPrefs(mContext);
						UserPrefs.setRefreshUser(mContext, true);
						mContext.sendBroadcast(new Intent(
								"com.jieqianhua.refresh_user"));
					} else {
						if (callback != null) {
							callback.onError(message,
									Integer.valueOf(errcode));
						}
					}
				} catch (Exception e) {
					if (callback != null) {
						if (callback.isToastEnabled()) {
							ToastUtil.showToast(mContext, mContext.getString(R.string.operate_error));
						}

						callback.onError(mContext.getString(R.string.operate_error),
								-2);
					}
					StatisticsAgent.logError(mContext, "Error : "
							+ e.getMessage() + "\n###\n" + "URL : "
							+ withoutQuery(ApiRequests.lastUrl) + "\n###\n" + "Method : "
							+ ApiRequests.lastMethod + "\n###\n"
							+ "ResponseData : " + ApiRequests.lastResponse);
				}

			} else {

				// 本地网络请求错误
				if (!NetworkUtils.isNetworkConnected(mContext)) {
					// Connectivity is checked first, so a timeout while offline still reports the
					// offline text rather than the timeout text.
					message = mContext.getString(R.string.alert_no_intent);
				} else {
					// 未连接到Intent
					if (error instanceof NoConnectionError) {
						message = mContext.getString(R.string.error);
						// 响应超时
					} else if (error instanceof TimeoutError) {
						message = "连接超时，请重试";
						// 未知异常错误
					} else {
						message = mContext.getString(R.string.error);
					}
				}
				if (callback != null) {
					if (callback.isToastEnabled()) {
						ToastUtil.showToast(mContext, message);
					}
					callback.onError(message, -1);
				}
			}
		}

	}
}
