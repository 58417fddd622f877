package com.tencent.android.tpush;

/**
 * Stand-in for the Tencent XG push SDK's notification builder, which no registry serves: holds the
 * icon, defaults and flags the app sets for push notifications.
 */
public class XGBasicPushNotificationBuilder {
    private int icon;
    private int defaults;
    private int flags;

    public XGBasicPushNotificationBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public XGBasicPushNotificationBuilder setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public XGBasicPushNotificationBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }
}
