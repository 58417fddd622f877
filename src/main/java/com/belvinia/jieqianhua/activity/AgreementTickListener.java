package com.belvinia.jieqianhua.activity;

import android.widget.CompoundButton;

/**
 * As AgreementCheckListener, and lets submit open the confirm dialog only while the box is ticked.
 */
final class AgreementTickListener extends AgreementCheckListener {

    AgreementTickListener(SubmitLoanActivity activity) {
        super(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        activity.agreementUnticked = !flag;
        super.onCheckedChanged(compoundbutton, flag);
    }
}
