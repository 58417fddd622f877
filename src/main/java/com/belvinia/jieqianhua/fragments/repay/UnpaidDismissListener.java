/*
 * Button handler for the "earlier installment unpaid" dialog; it only closes the dialog.
 */
package com.belvinia.jieqianhua.fragments.repay;

import android.view.View;

import com.belvinia.jieqianhua.widget.ConfirmDialog;

final class UnpaidDismissListener implements View.OnClickListener {

    final RepaymentPlanView planView;
    final ConfirmDialog dialog;

    UnpaidDismissListener(RepaymentPlanView planView, ConfirmDialog dialog) {
        this.planView = planView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
