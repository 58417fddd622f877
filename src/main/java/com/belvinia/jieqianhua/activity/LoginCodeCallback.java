package com.belvinia.jieqianhua.activity;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.widget.ToastUtil;

import org.json.JSONObject;

/**
 * Handles the result of the send-code request. Success shows which channel the code went by and
 * starts the countdown. An error restores the button label.
 */
final class LoginCodeCallback extends ResponseCallback {
    final LoginRegisterActivity activity;

    LoginCodeCallback(LoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        // phoneMode selects the SMS message; otherwise the voice-code message is shown.
        if (activity.phoneMode) {
            ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.sms_code_sent));
        } else {
            ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.voice_code_sent));
        }
        new LoginCodeTimer(this).start();
    }

    @Override
    public final void onError(String error, int code) {
        // The label is restored before enableCodeButtons runs.
        activity.sendCodeButton.setText(activity.getString(R.string.login_get_verifycode_button));
        LoginRegisterActivity.enableCodeButtons(activity);
    }
}
