package com.belvinia.jieqianhua.activity;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.widget.ToastUtil;

import org.json.JSONObject;

/**
 * After the password reset: a toast, then back to the screen that opened the reset.
 */
final class ResetSuccessCallback extends ResponseCallback {
    final ResetActivity activity;

    ResetSuccessCallback(ResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.reset_success));
        activity.finish();
    }

    /**
     * ErrorHandler already shows the server's message.
     */
    @Override
    public final void onError(String error, int code) {

    }
}
