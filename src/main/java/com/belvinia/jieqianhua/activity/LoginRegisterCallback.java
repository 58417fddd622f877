package com.belvinia.jieqianhua.activity;

import com.belvinia.jieqianhua.network.ResponseCallback;

import org.json.JSONObject;

/**
 * After registration: the request carries the client and the device token as a login does, and the
 * answer carries the tokens, so the new user is signed in the way LoginSuccessCallback does it.
 */
final class LoginRegisterCallback extends ResponseCallback {
    final LoginRegisterActivity activity;

    LoginRegisterCallback(LoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        new LoginSuccessCallback(activity).onSuccess(response);
    }

    /**
     * ErrorHandler already shows the server's message.
     */
    @Override
    public final void onError(String error, int code) {

    }
}
