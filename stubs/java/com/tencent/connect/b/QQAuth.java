package com.tencent.connect.b;

/**
 * Stand-in for the QQ open SDK's QQAuth, which no registry serves: the app's authorisation, whose
 * token is {@link #a}. No QQ sign-in server is rebuilt, so the token never gets credentials.
 */
public class QQAuth {
    public final n a;

    public QQAuth(String appId) {
        a = new n(appId);
    }
}
