/*
 * Delivers a PaymentRunnable's message on the Looper of the thread that called pay. A null result
 * under what 1 and any what 2 message both show a network toast and pass null to the callback;
 * other what values are ignored.
 */
package com.payment.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public final class ResultHandler extends Handler{
	final PaymentManager manager;
	private ResultCallback callback;
	private PaymentRequest request;
	private Context context;
	
	public ResultHandler(PaymentManager pm,Context context,ResultCallback callback,PaymentRequest request){
		manager = pm;
		this.context = context;
		this.callback = callback;
		this.request = request;
	}
	
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (msg.obj == null) {
				ErrorToast.show(context, "网络异常");
				callback.onResult(null);
			} else {
				callback.onResult(msg.obj);
			}
		} else if (msg.what == 2) {
			ErrorToast.show(context, "网络异常");
			callback.onResult(null);
		}
	}
}
