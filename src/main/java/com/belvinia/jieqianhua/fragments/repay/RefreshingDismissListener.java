/*
 * Button handler for the plan view's "repayment in progress" dialog. It only closes the dialog and
 * leaves the pager selection as it was.
 */
package com.belvinia.jieqianhua.fragments.repay;

import android.view.View;

import com.belvinia.jieqianhua.widget.ConfirmDialog;

final class RefreshingDismissListener implements View.OnClickListener {

    final RepaymentPlanView planView;
    final ConfirmDialog dialog;

    RefreshingDismissListener(RepaymentPlanView planView, ConfirmDialog dialog) {
        this.planView = planView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
