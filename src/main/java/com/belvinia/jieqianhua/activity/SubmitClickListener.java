/*
 * Submit handler on the loan form. It opens LoanConfirmFragment with a RepaymentCalculator built
 * from the chosen amount, the duration and the user's monthly rate. While agreementUnticked is
 * set, it shows a fixed toast instead.
 */
package com.belvinia.jieqianhua.activity;

import android.view.View;

import com.belvinia.jieqianhua.widget.ToastUtil;

class SubmitClickListener implements android.view.View.OnClickListener {
    final SubmitLoanActivity activity;

    SubmitClickListener(SubmitLoanActivity submitloanactivity) {
        activity = submitloanactivity;
    }

    @Override
    public void onClick(View view) {
        // The confirm dialog opens only while agreementUnticked is false. Otherwise a toast is
        // shown and nothing is submitted.
        if (!activity.agreementUnticked) {
            LoanConfirmFragment confirmFragment = LoanConfirmFragment.newInstance();
            // loanInfo is set before showDialog so that onCreateView finds it when filling the
            // fields.
            confirmFragment.loanInfo = new com.belvinia.jieqianhua.model.RepaymentCalculator(activity.getAmount(), activity.getDuration(), activity.user.monthlyRate);
            confirmFragment.showDialog(activity.getSupportFragmentManager(), "submit");
            return;
        } else {
            ToastUtil.show(activity, "\u8BF7\u9605\u8BFB\u5E76\u52FE\u9009\u300A\u501F\u6B3E\u534F\u8BAE\u300B");
            return;
        }
    }
}
