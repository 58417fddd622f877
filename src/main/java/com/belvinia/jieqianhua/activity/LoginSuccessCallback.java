/*
 * Handles a successful login response for LoginRegisterActivity. It flags the user data for
 * refresh, turns push "ON", stores the tokens from the response, and reports "login" and "start"
 * events. It then opens HomeActivity and closes the login screen.
 */
package com.belvinia.jieqianhua.activity;

import android.content.Intent;

import com.belvinia.jieqianhua.home.HomeActivity;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.util.FraudCheckHelper;
import com.belvinia.jieqianhua.util.LocationReporter;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginSuccessCallback extends ResponseCallback {
    final LoginRegisterActivity activity;

    LoginSuccessCallback(LoginRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        // Setting the refresh flag before leaving means the home screen sees it set on arrival.
        UserPrefs.setRefreshUser(activity, true);
        UserPrefs.setPushSwitch(activity.getApplicationContext(), "ON");
        try {
            // If the response lacks the expected token fields, the exception is only logged and
            // the steps below still run, so navigation continues without saved tokens.
            UserPrefs.saveTokens(activity.getApplicationContext(), response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FraudCheckHelper.reportFraud(activity, "login");
        LocationReporter.requestLocationReport(activity, "start");
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        // Finishing removes the login screen from the back stack, so Back from HomeActivity does
        // not return to it.
        activity.finish();
    }

    @Override
    public final void onError(String error, int code) {

    }
}
