/*
 * Fills the Alipay manual-repayment screen from a server reply: on success it reads the "body"
 * object and writes the account, check code, formatted repay amount and description into the
 * owning fragment's text views.
 */
package com.belvinia.jieqianhua.repay;

import com.belvinia.jieqianhua.network.ResponseCallback;

import org.json.JSONObject;

/**
 * 获取支付宝还款信息回调
 * 
 */
final class AlipayInfoCallback extends
		ResponseCallback {
	AlipayInfoCallback(AlipayRepayFragment fragment) {
		this.fragment = fragment;
	}

	final AlipayRepayFragment fragment;

	@Override
	public final void onError(String error, int code) {
	}

	@Override
	public final void onSuccess(JSONObject response) {
		JSONObject body = response.optJSONObject("body");
		String account = body.optString("account");

		this.fragment.accountText.setText(account);
		String code = body.optString("code");

		this.fragment.codeText.setText(code);
		double amount = body.optDouble("repayAmount");
		// The amount goes through the fragment's "#.##" format, so 120.5 shows as "120.5" and
		// 100.0 as "100".
		this.fragment.amountText.setText(this.fragment.amountFormat
				.format(amount));
		this.fragment.descText.setText(body.optString("desc"));
	}
}
