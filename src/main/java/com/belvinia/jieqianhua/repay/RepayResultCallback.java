/*
 * Takes the order reply, keeps its orderId on the fragment, shows the fragment's loading dialog
 * and passes an order query to the payment SDK's PaymentManager, built with the reply's key.
 * OrderQueryCallback carries the manager, mid and orderId on from there.
 */
package com.belvinia.jieqianhua.repay;

import com.belvinia.jieqianhua.network.ResponseCallback;
import com.payment.sdk.core.Constants;
import com.payment.sdk.core.OrderDetailParser;
import com.payment.sdk.core.OrderQueryCallback;
import com.payment.sdk.core.PaymentManager;
import com.payment.sdk.core.PaymentRequest;

import org.json.JSONObject;

/**
 * 银联还款下单回调：取得订单后查询订单，再由支付SDK获取交易流水号并启动银联插件
 */
final class RepayResultCallback extends ResponseCallback {
	RepayResultCallback(UnionPayRepayFragment fragment) {
		this.fragment = fragment;
	}

	final UnionPayRepayFragment fragment;

	/**
	 * Errors are only toasted by ErrorHandler; nothing is paid.
	 */
	@Override
	public final void onError(String error, int code) {
	}

	@Override
	public final void onSuccess(JSONObject response) {
		JSONObject body = response.optJSONObject("body");
		// A reply without a body leaves orderId untouched and shows no dialog.
		if (body == null) {
			return;
		}
		// RepayActivity reports this order once the plug-in answers "success".
		this.fragment.orderId = body.optString("orderId");
		String mid = body.optString("mid");
		// The dialog is shown before the manager is built, and the same loadingDialog field is
		// passed to it.
		this.fragment.showLoadingDialog();

		PaymentManager manager = new PaymentManager(this.fragment.getActivity(),
				this.fragment.loadingDialog, body.optString("key"));
		PaymentRequest request = new PaymentRequest();
		request.url = Constants.orderQueryUrl;
		request.context = this.fragment.getActivity();
		request.parser = new OrderDetailParser();
		// The same mid and orderId go into both the query params and OrderQueryCallback.
		request.params = PaymentManager.buildParams(mid, this.fragment.orderId);
		manager.pay(request, new OrderQueryCallback(manager, mid, this.fragment.orderId));
	}
}
