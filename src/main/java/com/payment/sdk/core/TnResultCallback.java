/*
 * Handles the tn response: a null result, a status other than "0" or a false flag each shows a
 * toast and dismisses the progress dialog.
 */
package com.payment.sdk.core;

import android.os.Message;

/**
 * 交易流水号处理
 */
final class TnResultCallback implements ResultCallback{
	final PaymentManager manager;

	TnResultCallback(PaymentManager paymentManager) {
		manager = paymentManager;
	}

	public final void onResult(Object result) {
		TnMessage tnMessage = (TnMessage) result;
		if (tnMessage == null) {
			ToastUtil.show(manager.context, "服务器连接失败！");
			manager.dismissProgress();
		} else {
			if (!("0".equals(tnMessage.status))) {
				ToastUtil.show(manager.context, tnMessage.statusDesc);
				manager.dismissProgress();
			} else if (!tnMessage.flag) {
				ToastUtil.show(manager.context, "验证信息错误");
				manager.dismissProgress();
			} else {
				// On success, bankRefNumber goes through the manager's handler to PaymentHandler,
				// which starts the plugin; an empty value there produces the network-failure
				// dialog instead.
				Message message = manager.handler.obtainMessage();
				message.obj = tnMessage.bankRefNumber;
				manager.handler.sendMessage(message);
			}
		}
	}
}
