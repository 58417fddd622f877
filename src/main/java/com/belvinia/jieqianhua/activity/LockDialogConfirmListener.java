/*
 * Confirm button of LockActivity's dialog: it calls LockActivity.logout first, then dismisses the
 * dialog.
 */
package com.belvinia.jieqianhua.activity;

import android.view.View;

import com.belvinia.jieqianhua.widget.ConfirmDialog;

class LockDialogConfirmListener implements android.view.View.OnClickListener {
    final LockActivity activity;
    final ConfirmDialog dialog;

    LockDialogConfirmListener(LockActivity lockactivity, ConfirmDialog confirmdialog) {
        activity = lockactivity;
        dialog = confirmdialog;
    }

    @Override
    public void onClick(View view) {
        activity.logout();
        dialog.dismiss();
    }
}
