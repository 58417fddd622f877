/*
 * Dismisses the given ConfirmDialog on any click; the HelpActivity it holds is left untouched.
 */
package com.belvinia.jieqianhua.activity;

import android.view.View;

import com.belvinia.jieqianhua.widget.ConfirmDialog;

class HelpDialogDismissListener implements android.view.View.OnClickListener {
    final HelpActivity activity;
    final ConfirmDialog dialog;

    HelpDialogDismissListener(HelpActivity helpactivity, ConfirmDialog confirmdialog) {
        activity = helpactivity;
        dialog = confirmdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
