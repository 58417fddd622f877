/*
 * Confirm handler of the payment-success dialog from PayResultCallback.onSuccess. It dismisses the
 * dialog, starts HomeActivity and finishes the repay activity, so pressing back does not return to
 * the paid order.
 */
package com.belvinia.jieqianhua.repay;

import android.content.Intent;
import android.view.View;

import com.belvinia.jieqianhua.home.HomeActivity;
import com.belvinia.jieqianhua.widget.ConfirmDialog;

final class GoHomeOkListener implements View.OnClickListener {
    final PayResultCallback callback;
    final ConfirmDialog dialog;

    GoHomeOkListener(PayResultCallback callback, ConfirmDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        this.callback.activity.startActivity(new Intent(
                this.callback.activity, HomeActivity.class));
        this.callback.activity.finish();
    }
}
