/*
 * Handles the loan submission response for SubmitLoanActivity. On success it may request a
 * location report, then runs the fraud report, flags the user for refresh and closes the form. On
 * error it shows a non-cancelable dialog whose only button also closes the form.
 */
package com.belvinia.jieqianhua.activity;

import org.json.JSONObject;

import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.util.FraudCheckHelper;
import com.belvinia.jieqianhua.util.LocationReporter;
import com.belvinia.jieqianhua.widget.ConfirmDialog;

class SubmitLoanCallback extends ResponseCallback {
    final SubmitLoanActivity activity;

    SubmitLoanCallback(SubmitLoanActivity submitloanactivity) {
        activity = submitloanactivity;
    }

    @Override
    public boolean isToastEnabled() {
        // Returns false; errors reach the user through the dialog built in onError.
        return false;
    }

    @Override
    public void onError(String s, int i) {
        if (activity == null) {
            return;
        }
        // No dialog is built for a finishing activity, so the error is dropped then.
        if (!activity.isFinishing()) {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            // Error code 4000408 gets a fixed prefix before the server message; any other code
            // shows the message alone.
            if (4000408 == i) {
                dialog.setMessage((new StringBuilder("\u501F\u6B3E\u91D1\u989D\u5DF2\u8D85\u51FA\u4ECA\u65E5\u51FA\u501F\u8D44\u91D1\uFF0C")).append(s));
            } else {
                dialog.setMessage((new StringBuilder()).append(s));
            }
            dialog.addButton("\u786E\u5B9A", new SubmitDialogConfirmListener(this, dialog));
            // Not cancelable, so the button is the only way out and it finishes the activity.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        if (activity == null) {
            return;
        }
        // The location report is sent only for a logged-in user; the fraud report below runs
        // either way.
        if (UserPrefs.isLoggedIn(activity)) {
            LocationReporter.requestLocationReport(activity, "loan");
        }
        FraudCheckHelper.reportFraud(activity, "loan");
        // The refresh flag is stored before the form closes.
        UserPrefs.setRefreshUser(activity, true);
        activity.finish();
    }
}
