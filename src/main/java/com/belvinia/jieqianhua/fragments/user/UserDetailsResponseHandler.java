package com.belvinia.jieqianhua.fragments.user;

import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.network.ResponseCallback;

import org.json.JSONObject;

final class UserDetailsResponseHandler extends ResponseCallback {

    final UserDetailsLoader loader;

    UserDetailsResponseHandler(UserDetailsLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(JSONObject obj) {
        JSONObject jsonitems = obj.optJSONObject("body");
        // A missing "body" leaves the model and view unchanged. Errors are ignored too.
        if (jsonitems != null) {
            ApplicationStatus status = ApplicationStatus.fromJson(jsonitems);
            DataCallback cb = loader.controller.provider
                    .findDataCallback("model_key_get_userdetails");
            if (cb != null)
                cb.onData(status);
        }
    }

    @Override
    public final void onError(String message, int status) {
        // Do nothing
    }
}
