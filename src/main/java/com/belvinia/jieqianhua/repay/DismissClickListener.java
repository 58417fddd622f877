/*
 * Confirm handler for the payment-failed dialog shown by RepayActivity.onActivityResult; it only
 * dismisses the dialog and leaves the activity open.
 */
package com.belvinia.jieqianhua.repay;

import android.view.View;

import com.belvinia.jieqianhua.widget.ConfirmDialog;

final class DismissClickListener implements View.OnClickListener {
    final RepayActivity activity;
    final ConfirmDialog dialog;

    DismissClickListener(RepayActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
