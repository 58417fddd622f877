/*
 * Opens the loan agreement page in HelpActivity. The URL is built from ApiUrls.webHost, the stored
 * access token, and the current amount and duration as query parameters.
 */
package com.belvinia.jieqianhua.activity;

import android.content.Intent;
import android.view.View;

import com.belvinia.jieqianhua.config.ApiUrls;
import com.belvinia.jieqianhua.prefs.UserPrefs;

class AgreementClickListener implements android.view.View.OnClickListener {
    final SubmitLoanActivity activity;

    AgreementClickListener(SubmitLoanActivity submitloanactivity) {
        activity = submitloanactivity;
    }

    @Override
    public void onClick(View view) {
        // For example, amount 5000 and duration 6 give "&amount=5000&duration=6", which is
        // appended after the access_token parameter.
        String query = (new StringBuilder("&amount=")).append(activity.getAmount()).append("&duration=").append(activity.getDuration()).toString();
        String url = (new StringBuilder()).append(ApiUrls.webHost).append("/loan/agreement?access_token=").append(UserPrefs.getToken(activity.getApplicationContext())).append(query).toString();
        Intent intent = new Intent();
        intent.setClass(activity, HelpActivity.class);
        // The page title, a fixed string, and the built address travel to HelpActivity as the
        // TITLE and URL extras.
        intent.putExtra("TITLE", "\u501F\u6B3E\u534F\u8BAE");
        intent.putExtra("URL", url);
        activity.startActivity(intent);
    }
}
