/*
 * Runs on the thread that built the PaymentManager and receives the tn posted by TnResultCallback.
 * A missing or empty tn shows a network-failure dialog. Otherwise it starts PayPlugin with the tn
 * and the manager's payMode, and if the plugin returns 2 or -1, it offers to install the plugin.
 */
package com.payment.sdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.plugin.PayPlugin;

final class PaymentHandler extends Handler {
	final PaymentManager manager;

	PaymentHandler(PaymentManager paymentManager) {
		super();
		this.manager = paymentManager;
	}

	/**
	 * 重写Handler的handleMessage方法
	 */
	public final void handleMessage(Message msg) {
		if (msg.obj == null || ((String) msg.obj).length() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					manager.context);
			builder.setTitle("错误提示");
			builder.setMessage("网络连接失败,请重试!");

			builder.setNegativeButton("确定", new DismissListener(
					this));
			builder.create().show();
		} else {
			String tn = (String) msg.obj;// tn used to pay the bill

			// manager.context must be an Activity here, or the cast throws.
			int ret = PayPlugin.startPay((Activity) manager.context, tn, manager.payMode);
			if (ret == 2 || ret == -1) {// 插件尚未安装
				AlertDialog.Builder builder = new AlertDialog.Builder(
						manager.context);
				builder.setTitle("提示");
				builder.setMessage("完成购买需要安装银联支付控件，是否安装？");

				// The negative button carries the confirm label and starts the install; the
				// positive button carries the cancel label.
				builder.setNegativeButton("确定",
						new InstallConfirmListener(this));
				builder.setPositiveButton("取消", new CancelListener(this));
				builder.create().show();
			}
		}
	}
}
