package com.tencent.open.b;

import android.util.Log;

/**
 * Stand-in for the QQ open SDK's statistics reporter, which no registry serves: reports go to the
 * Android log instead of QQ's statistics server.
 */
public final class d {
    private static final d INSTANCE = new d();

    private d() {
    }

    /** The reporter. */
    public static d a() {
        return INSTANCE;
    }

    /** Reports one event: type, event name, code, app id, result, time and detail. */
    public static void a(int type, String event, String code, String appId, String result,
            Long time, String detail) {
        Log.i("openSDK_LOG.report", event + " " + code + " app " + appId + " result " + result
                + " at " + time + ": " + detail);
    }
}
