/*
 * On a successful bind response, reports a "binding" event, returns result code 1 to the caller of
 * AddBankCardActivity and closes it.
 */
package com.belvinia.jieqianhua.apply;

import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.util.FraudCheckHelper;

import org.json.JSONObject;

final class BindCardCallback extends ResponseCallback {
    final AddBankCardActivity activity;

    BindCardCallback(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        FraudCheckHelper.reportFraud(activity, "binding");
        activity.setResult(1);
        activity.finish();
    }

    @Override
    public final void onError(String error, int code) {

    }
}
