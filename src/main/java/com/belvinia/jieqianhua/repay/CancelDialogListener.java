/*
 * Click handler for the cancel button of the install-plugin prompt built by SubmitClickListener;
 * it only dismisses that dialog, so no payment request is sent.
 */
package com.belvinia.jieqianhua.repay;

import android.view.View;

import com.belvinia.jieqianhua.widget.ConfirmDialog;

final class CancelDialogListener implements View.OnClickListener {
    final UnionPayRepayFragment fragment;

    CancelDialogListener(UnionPayRepayFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    final ConfirmDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
