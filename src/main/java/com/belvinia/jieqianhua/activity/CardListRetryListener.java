/*
 * Retry button of the card-list error dialog. It dismisses the dialog before calling loadCards, so
 * the old dialog is gone when the new request starts.
 */
package com.belvinia.jieqianhua.activity;

import android.view.View;

import com.belvinia.jieqianhua.widget.ConfirmDialog;

class CardListRetryListener implements android.view.View.OnClickListener {
    final CardListCallback callback;
    final ConfirmDialog dialog;

    CardListRetryListener(CardListCallback cardlistcallback, ConfirmDialog confirmdialog) {
        callback = cardlistcallback;
        dialog = confirmdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        callback.activity.loadCards();
    }
}
