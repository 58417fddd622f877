/*
 * Cancel handler for the outdated-plugin prompt shown by SubmitClickListener; dismissing the
 * dialog is its whole effect, so the repayment is not submitted.
 */
package com.belvinia.jieqianhua.repay;

import android.view.View;

import com.belvinia.jieqianhua.widget.ConfirmDialog;

final class CancelUpdateListener implements View.OnClickListener {

    CancelUpdateListener(UnionPayRepayFragment listener, ConfirmDialog dialog) {
        this.fragment = listener;
        this.dialog = dialog;
    }

    final ConfirmDialog dialog;
    final UnionPayRepayFragment fragment;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
