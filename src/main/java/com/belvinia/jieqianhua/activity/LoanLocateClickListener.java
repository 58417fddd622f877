/*
 * Submit button of the loan confirm dialog. It closes the dialog, shows a loading dialog and
 * starts a location request. SubmitLocationCallback uses the result of that request to submit the
 * loan.
 */
package com.belvinia.jieqianhua.activity;

import android.view.View;

import com.belvinia.jieqianhua.util.LocationService;
import com.belvinia.jieqianhua.widget.LoadingDialogManager;

class LoanLocateClickListener implements android.view.View.OnClickListener {
    final LoanConfirmFragment fragment;

    LoanLocateClickListener(LoanConfirmFragment loanconfirmfragment) {
        fragment = loanconfirmfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismissDialog(false);
        // The fragment must be hosted by SubmitLoanActivity, or this cast throws
        // ClassCastException.
        SubmitLoanActivity activity = (SubmitLoanActivity) fragment.getActivity();
        LoadingDialogManager.getInstance(activity).showLoading("");
        LocationService.startLocation(activity, new SubmitLocationCallback(activity));
        LocationService.initLocationClient(activity.getApplicationContext());
    }
}
