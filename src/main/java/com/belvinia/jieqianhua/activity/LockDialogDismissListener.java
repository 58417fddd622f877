/*
 * Dismisses the given ConfirmDialog on any click without calling anything on LockActivity.
 */
package com.belvinia.jieqianhua.activity;

import android.view.View;

import com.belvinia.jieqianhua.widget.ConfirmDialog;

class LockDialogDismissListener implements android.view.View.OnClickListener {
    final LockActivity activity;
    final ConfirmDialog dialog;

    LockDialogDismissListener(LockActivity lockactivity, ConfirmDialog confirmdialog) {
        activity = lockactivity;
        dialog = confirmdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
