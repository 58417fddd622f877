package com.belvinia.jieqianhua.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the app's screens.
 */
public final class ToastUtil {

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }
}
