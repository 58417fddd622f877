package cn.fraudmetrix.android;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

/**
 * Stand-in for the Fraudmetrix (Tongdun) anti-fraud SDK, which no registry serves: {@link #a(Context)}
 * initialises it, {@link #a()} gives the device "black box", here Base64 of the device's ANDROID_ID
 * and model (no fingerprinting server is rebuilt).
 */
public final class FMAgent {
    private static Context context;

    private FMAgent() {
    }

    /** Initialises the agent with the application context. */
    public static void a(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The device black box; before {@link #a(Context)} it holds the model only. */
    public static String a() {
        String androidId = context == null ? ""
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device = (androidId == null ? "" : androidId) + Build.MODEL;
        return Base64.encodeToString(device.getBytes(), Base64.NO_WRAP);
    }
}
