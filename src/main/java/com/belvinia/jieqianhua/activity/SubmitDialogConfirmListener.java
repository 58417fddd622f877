/*
 * Only button of the submit-error dialog. It dismisses the dialog and finishes SubmitLoanActivity,
 * so an error shown this way ends the form.
 */
package com.belvinia.jieqianhua.activity;

import android.view.View;

import com.belvinia.jieqianhua.widget.ConfirmDialog;

class SubmitDialogConfirmListener implements android.view.View.OnClickListener {
    final SubmitLoanCallback callback;
    final ConfirmDialog dialog;

    SubmitDialogConfirmListener(SubmitLoanCallback submitloancallback, ConfirmDialog confirmdialog) {
        callback = submitloancallback;
        dialog = confirmdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        callback.activity.finish();
    }
}
