package com.payment.sdk.core;

import android.content.Context;
import android.widget.Toast;

/**
 * 网络错误提示
 */
final class ErrorToast {
	static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
