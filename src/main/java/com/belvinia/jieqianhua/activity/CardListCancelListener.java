/*
 * Cancel button of the card-list error dialog. It only dismisses the dialog, so the list stays as
 * last loaded and no new request is made.
 */
package com.belvinia.jieqianhua.activity;

import android.view.View;

import com.belvinia.jieqianhua.widget.ConfirmDialog;

class CardListCancelListener implements android.view.View.OnClickListener {
    final CardListCallback callback;
    final ConfirmDialog dialog;

    CardListCancelListener(CardListCallback cardlistcallback, ConfirmDialog confirmdialog) {
        callback = cardlistcallback;
        dialog = confirmdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
