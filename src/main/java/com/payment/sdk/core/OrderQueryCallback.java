/*
 * Handles the order-query result and, when the order is usable, starts the second request, which
 * fetches the tn. Each failure shows a toast and dismisses the progress dialog. On success the
 * progress dialog stays up, and manager.pay is chained with a TnResultCallback.
 */
package com.payment.sdk.core;

import java.util.HashMap;

/**
 * 订单查询结果处理
 */
public final class OrderQueryCallback implements ResultCallback{
	
	final PaymentManager manager;
	private final String mid;
	private final String oid;

	public OrderQueryCallback(PaymentManager pm, String mid ,String oid) {
		manager = pm;
		this.mid = mid;
		this.oid = oid;
	}
	public final void onResult(Object msg) {
		OrderDetail orderDetail = (OrderDetail) msg;
		if (orderDetail == null) {
			ToastUtil.show(manager.context, "服务器请求数据失败");
			manager.dismissProgress();
		} else {
			// The checks run in order: response status "0", then the signature flag, then pay
			// status "0"; the first check that fails decides the message.
			if (!("0".equals(orderDetail.status))) {
				ToastUtil.show(manager.context,
						"订单查询异常:" + orderDetail.statusDesc);
				manager.dismissProgress();
			} else if (!orderDetail.flag) {
				ToastUtil.show(manager.context, "数据校验失败!");
				manager.dismissProgress();
			} else if (!("0".equals(orderDetail.payStatus))) {
				ToastUtil.show(manager.context, "支付状态不可用!");
				manager.dismissProgress();
			} else {
				PaymentRequest request = new PaymentRequest();
				request.url = Constants.tnUrl;
				request.context = manager.context;
				request.parser = new TnMessageParser();
				HashMap params = new HashMap();
				params.put("v_mid", mid);
				params.put("v_oid", oid);
				// These are the same parameters that buildParams makes: for mid "M1" and oid "O2",
				// the signed text is "M1O2".
				String key = mid + oid;
				String mac = SignUtil.sign(key, PaymentManager.signKey);
				params.put("v_mac", mac);
				request.params = params;
				manager.pay(request, new TnResultCallback(manager));
			}
		}
	}
}
