package com.tencent.open.a;

import android.util.Log;

/**
 * Stand-in for the QQ open SDK's log, which no registry serves: writes to the Android log at
 * verbose ({@link #a}), debug ({@link #b}), info ({@link #c}) and warning ({@link #d}) level.
 */
public final class l {
    private l() {
    }

    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    public static void b(String tag, String message) {
        Log.d(tag, message);
    }

    public static void c(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        Log.w(tag, message);
    }
}
