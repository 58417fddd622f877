package com.payment.sdk.core;

import android.content.Context;
import android.widget.Toast;

/**
 * 支付过程中的提示
 */
final class ToastUtil {
	static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
