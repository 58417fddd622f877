/*
 * Close button of the loan confirm dialog: it calls the fragment's dismissDialog(false) and
 * submits nothing.
 */
package com.belvinia.jieqianhua.activity;

import android.view.View;

class LoanConfirmDismissListener implements android.view.View.OnClickListener {
    final LoanConfirmFragment fragment;

    LoanConfirmDismissListener(LoanConfirmFragment loanconfirmfragment) {
        fragment = loanconfirmfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismissDialog(false);
    }
}
