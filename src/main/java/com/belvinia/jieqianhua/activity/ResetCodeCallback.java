package com.belvinia.jieqianhua.activity;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.widget.ToastUtil;

import org.json.JSONObject;

/**
 * Handles the send-code request of the reset screen like LoginCodeCallback: success shows the
 * channel and counts 60 seconds down on selectedButton, an error restores the buttons.
 */
final class ResetCodeCallback extends ResponseCallback {
    final ResetActivity activity;

    ResetCodeCallback(ResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        if (activity.phoneMode) {
            ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.sms_code_sent));
        } else {
            ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.voice_code_sent));
        }
        new ResetCodeTimer(activity).start();
    }

    @Override
    public final void onError(String error, int code) {
        activity.selectedButton.setText(activity.getString(R.string.login_get_verifycode_button));
        ResetActivity.enableCodeButtons(activity);
    }
}
