/*
 * Loads the signed-in user's details with the stored token and routes the reply to
 * UserDetailsResponseHandler. When signed out it skips the request and pushes null straight to the
 * details data callback, so the page falls back to its signed-out state and the home model is
 * cleared.
 */
package com.belvinia.jieqianhua.fragments.user;

import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.ui.ResultCallback;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;

/**
 * Result callback for loading user details.
 */
final class UserDetailsLoader implements ResultCallback {

    /**
     * Controller for UserDetailsLoader.
     */
    final UserController controller;

    /**
     * Create a UserDetailsLoader for given controller.
     */
    UserDetailsLoader(UserController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(Object payload) {
        // Reload user details information.
        if (UserPrefs.isLoggedIn(controller.activity)) {
            ApiRequests.getWithTokenLoading(controller.activity,
                    "/user/v2/details", UserPrefs.getToken(controller.activity), 
                    new UserDetailsResponseHandler(this), true);
        } else {
            // The provider is the fragment, where UserView registered its details callback.
            DataCallback cb = controller.provider
                    .findDataCallback("model_key_get_userdetails");
            // If no callback is registered, nothing is redrawn.
            if (cb != null)
                cb.onData(null);
        }
    }

}
