/*
 * Resend handler of the report-failed dialog. It dismisses the dialog and calls reportRepayResult
 * again with the stored orderId, which creates a fresh PayResultCallback, so another failure shows
 * the same prompt again.
 */
package com.belvinia.jieqianhua.repay;

import android.view.View;

import com.belvinia.jieqianhua.widget.ConfirmDialog;

final class RetryPaymentListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    final PayResultCallback callback;

    RetryPaymentListener(PayResultCallback callback, ConfirmDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        this.callback.activity.reportRepayResult(callback.orderId);
    }
}
