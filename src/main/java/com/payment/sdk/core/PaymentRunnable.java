/*
 * Pool task that checks connectivity, sends the request and posts the outcome to the
 * ResultHandler: what 1 carries the parsed object, which may be null, and what 2 means no network.
 */
package com.payment.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public final class PaymentRunnable implements Runnable{
	final PaymentManager manager;

	private PaymentRequest request;
	private Context context;
	private Handler handler;
	
	public PaymentRunnable(PaymentManager pm,Context context,PaymentRequest request,Handler handler){
		this.manager = pm;
		this.context = context;
		this.request = request;
		this.handler = handler;
	}
	
	public final void run() {
		Message msg = Message.obtain();
		try {
			if (HttpUtil.isNetworkAvailable(context)) { 
				Object result = HttpUtil.sendRequest(request);
				msg.what = 1;
				msg.obj = result;
				handler.sendMessage(msg);
				manager.tasks.remove(this);
			} else {
				msg.what = 2;
				msg.obj = null;
				handler.sendMessage(msg);
				manager.tasks.remove(this);
			}
		} catch (Exception e) {
			// The task removes itself from manager.tasks before rethrowing, so a failed task does
			// not stay in the list.
			manager.tasks.remove(this);
			throw new RuntimeException(e);
		}
	}

}
