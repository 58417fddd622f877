/*
 * Receives the location lookup started from the loan confirm dialog. It closes the loading dialog,
 * then submits the loan with the location when the type is 61, 161 or 66. Any other type shows a
 * fixed toast and submits nothing.
 */
package com.belvinia.jieqianhua.activity;

import com.baidu.location.BDLocation;
import com.belvinia.jieqianhua.widget.LoadingDialogManager;
import com.belvinia.jieqianhua.widget.ToastUtil;

class SubmitLocationCallback implements com.belvinia.jieqianhua.util.LocationCallback {
    final SubmitLoanActivity activity;

    SubmitLocationCallback(SubmitLoanActivity submitloanactivity) {
        activity = submitloanactivity;
    }

    @Override
    public void onLocationReceived(BDLocation bdlocation) {
        if (activity == null) {
            return;
        }
        // The loading dialog is closed before either branch, so it does not stay up after a result
        // arrives.
        LoadingDialogManager.getInstance(activity).dismissLoading();
        // A null location takes the failure branch.
        if (bdlocation != null && (bdlocation.getLocType() == 61 || bdlocation.getLocType() == 161 || bdlocation.getLocType() == 66)) {
            activity.submit(bdlocation);
            return;
        } else {
            ToastUtil.show(activity, "\u5B9A\u4F4D\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u6216\u5B9A\u4F4D\u6743\u9650\u662F\u5426\u6253\u5F00\uFF01");
            return;
        }
    }
}
