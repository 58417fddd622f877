/*
 * Cancel action for the dialog shown when loading the card list fails; it dismisses the dialog and
 * does not reload, so the list and buttons stay as they were.
 */
package com.belvinia.jieqianhua.fragments.apply;

import android.view.View;

import com.belvinia.jieqianhua.widget.ConfirmDialog;

final class CancelDialogClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    final LoadCardsCallback callback;

    CancelDialogClickListener(LoadCardsCallback callback, ConfirmDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
