/*
 * Cancel handler of the "report failed, resend?" dialog built in PayResultCallback.onError. It
 * dismisses the dialog, opens HomeActivity and finishes the repay activity, so the result is not
 * sent again.
 */
package com.belvinia.jieqianhua.repay;

import android.content.Intent;
import android.view.View;

import com.belvinia.jieqianhua.home.HomeActivity;
import com.belvinia.jieqianhua.widget.ConfirmDialog;

final class GoHomeCancelListener implements View.OnClickListener {
    final PayResultCallback callback;
    final ConfirmDialog dialog;

    GoHomeCancelListener(PayResultCallback callback, ConfirmDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.callback.activity.startActivity(new Intent(
                this.callback.activity, HomeActivity.class));
        // Finishing after starting HomeActivity takes the repay screen out of the back stack.
        this.callback.activity.finish();
    }
}
