/*
 * Ties the agreement check box to the activity's protocolText: the text is enabled exactly while
 * the box is checked and disabled when it is unchecked.
 */
package com.belvinia.jieqianhua.activity;

import android.widget.CompoundButton;

class AgreementCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final SubmitLoanActivity activity;

    AgreementCheckListener(SubmitLoanActivity submitloanactivity) {
        activity = submitloanactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        activity.protocolText.setEnabled(flag);
    }
}
