package com.tencent.connect.b;

/**
 * Stand-in for the QQ open SDK's QQToken, which no registry serves: app id ({@link #a}), access
 * token ({@link #b}), open id ({@link #c}) and the expiry time in ms ({@link #d}).
 */
public class n {
    public String a;
    public String b;
    public String c;
    public long d;

    public n(String appId) {
        a = appId;
    }
}
