package com.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

/**
 * Stand-in for the UnionPay payment plug-in (UPPayAssistEx), which no registry serves. It stands
 * for the plug-in app com.unionpay.uppay: startPay answers as that app would, through the
 * activity's onActivityResult with the extra "pay_result". No payment is made, so the answer is
 * "cancel" unless a test sets another with {@link #setNextResult(String)}.
 */
public final class PayPlugin {
    /** Package of the UnionPay plug-in app. */
    private static final String PLUGIN_PACKAGE = "com.unionpay.uppay";
    /** The plug-in apk the app ships in its assets. */
    private static final String PLUGIN_APK = "UPPayPluginEx.apk";
    private static final int REQUEST_CODE = 10;

    private static String nextResult = "cancel";

    private PayPlugin() {
    }

    /**
     * For tests only: the answer ("success", "fail" or "cancel") of the next payment. It is used
     * once; later payments answer "cancel" again.
     */
    public static void setNextResult(String result) {
        nextResult = result;
    }

    /**
     * Starts paying the order tn. Returns -1 when the plug-in is not installed, else 0; the answer
     * then reaches the activity's public onActivityResult on the main looper.
     */
    public static int startPay(final Activity activity, String tn, String mode) {
        try {
            activity.getPackageManager().getPackageInfo(PLUGIN_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
        final Intent answer = new Intent();
        answer.putExtra("pay_result", nextResult);
        nextResult = "cancel";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onResult = activity.getClass().getMethod("onActivityResult", int.class,
                            int.class, Intent.class);
                    onResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, answer);
                } catch (ReflectiveOperationException e) {
                    Log.e("PayPlugin", "cannot hand the payment answer back", e);
                }
            }
        });
        return 0;
    }

    /** Starts the installer on the plug-in apk copied from the app's assets. */
    public static boolean install(Context context) {
        File apk = new File(context.getFilesDir(), PLUGIN_APK);
        try {
            InputStream in = context.getAssets().open(PLUGIN_APK);
            OutputStream out = new FileOutputStream(apk);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            Log.e("PayPlugin", "cannot copy the plug-in apk", e);
            return false;
        }
        apk.setReadable(true, false);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
