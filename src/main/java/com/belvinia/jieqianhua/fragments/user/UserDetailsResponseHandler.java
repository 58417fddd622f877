/*
 * Turns the "body" object of a successful details reply into an ApplicationStatus and delivers it
 * to the view's details callback through the controller's provider.
 */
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
        JSONObject body = obj.optJSONObject("body");
        // If there is no "body" object, nothing is delivered and the earlier model stays.
        if (body != null) {
            ApplicationStatus status = ApplicationStatus.fromJson(body);
            DataCallback cb = loader.controller.provider
                    .findDataCallback("model_key_get_userdetails");
            if (cb != null)
                cb.onData(status);
        }
    }

    /**
     * Failures are silent, and the page keeps whatever it last showed.
     */
    @Override
    public final void onError(String message, int status) {
        // Do nothing
    }
}
