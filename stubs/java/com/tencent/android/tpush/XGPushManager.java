package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tencent XG push SDK's XGPushManager, which no registry serves: registering makes
 * sure the device has its token (no push server is rebuilt, so no push ever arrives), and
 * notification builders are kept by id.
 */
public final class XGPushManager {
    private static final Map<Integer, XGBasicPushNotificationBuilder> builders =
            new HashMap<Integer, XGBasicPushNotificationBuilder>();

    private XGPushManager() {
    }

    public static void registerPush(Context context) {
        String token = XGPushConfig.getToken(context);
        if (XGPushConfig.debug) {
            Log.d("XGPushManager", "registered, token " + token);
        }
    }

    /** Stops push for this device; the stand-in sends none either way. */
    public static void unregisterPush(Context context) {
        if (XGPushConfig.debug) {
            Log.d("XGPushManager", "unregistered");
        }
    }

    public static void setPushNotificationBuilder(Context context, int id,
            XGBasicPushNotificationBuilder builder) {
        builders.put(id, builder);
    }
}
