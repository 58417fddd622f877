package com.belvinia.jieqianhua.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the home screen's tab in front when the server has signed the user out.
 */
final class RefreshReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    RefreshReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshUser();
    }
}
