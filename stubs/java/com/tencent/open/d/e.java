package com.tencent.open.d;

import android.content.Context;

/**
 * Stand-in for the QQ open SDK's global context holder, which no registry serves: the application
 * context given to Tencent.createInstance.
 */
public final class e {
    private static Context context;

    private e() {
    }

    public static void a(Context ctx) {
        context = ctx;
    }

    public static Context a() {
        return context;
    }
}
