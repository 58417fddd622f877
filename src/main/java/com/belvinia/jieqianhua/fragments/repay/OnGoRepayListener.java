/*
 * Receives the installment chosen for repayment once RepaymentPlanView finds no earlier
 * installment blocking it.
 */
package com.belvinia.jieqianhua.fragments.repay;

import com.belvinia.jieqianhua.model.Installment;

public interface OnGoRepayListener {

    public abstract void onRepay(Installment installment);

}
