package com.tencent.tauth;

import android.content.Context;

import com.tencent.connect.b.QQAuth;

/**
 * Stand-in for the QQ open SDK's Tencent entry point, which no registry serves: holds the app's
 * QQ authorisation ({@link #a}) and makes the context known to the rest of the SDK.
 */
public class Tencent {
    public final QQAuth a;

    private Tencent(String appId) {
        a = new QQAuth(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        com.tencent.open.d.e.a(context.getApplicationContext());
        return new Tencent(appId);
    }
}
