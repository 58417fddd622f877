/*
 * Retry action for the dialog shown when loading the card list fails: it dismisses the dialog,
 * then calls loadBankCards again, so another failure opens a fresh dialog.
 */
package com.belvinia.jieqianhua.fragments.apply;

import android.view.View;

import com.belvinia.jieqianhua.widget.ConfirmDialog;

final class RetryDialogClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    final LoadCardsCallback callback;

    RetryDialogClickListener(LoadCardsCallback callback, ConfirmDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        callback.fragment.loadBankCards();
    }
}
