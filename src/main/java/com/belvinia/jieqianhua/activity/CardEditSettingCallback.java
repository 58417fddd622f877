/*
 * Handles the reply to the set-default-card request. A true body sets the activity result to 1,
 * shows statusView and shows a fixed toast.
 */
package com.belvinia.jieqianhua.activity;

import android.view.View;

import org.json.JSONObject;

import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.widget.ToastUtil;

class CardEditSettingCallback extends ResponseCallback {
    final CardEditActivity activity;

    CardEditSettingCallback(CardEditActivity carditactivity) {
        activity = carditactivity;
    }

    @Override
    public void onError(String s, int i) {
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        // A body that is missing or false leaves the screen as it is.
        if (jsonobject.optBoolean("body")) {
            activity.setResult(1);
            activity.statusView.setVisibility(View.VISIBLE);
            ToastUtil.show(activity, "\u8BBE\u7F6E\u6210\u529F");
        }
    }
}
