/*
 * Handles the /user/v2/details reply started by DetailsRequestListener. The JSON "body" becomes an
 * ApplicationStatus delivered to the "model_key_go_repay" data callback, which LoanHomeView
 * registers as RepayCheckCallback. Errors and replies without a body deliver nothing.
 */
package com.belvinia.jieqianhua.fragments.home;

import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.ui.DataCallback;

import org.json.JSONObject;

final class RepayResponseCallback extends ResponseCallback {
  final DetailsRequestListener parent;

  RepayResponseCallback(DetailsRequestListener paramDetailsRequestListener) {
    this.parent = paramDetailsRequestListener;
  }

  @Override
  public final void onError(String paramString, int paramInt) {
  }

  @Override
  public final void onSuccess(JSONObject paramJSONObject) {
    JSONObject localJSONObject = paramJSONObject.optJSONObject("body");
    if (localJSONObject != null) {
      ApplicationStatus localApplicationStatus = ApplicationStatus.fromJson(localJSONObject);
      // The callback is looked up on each response, so a missing registration is skipped rather
      // than failing.
      DataCallback localDataCallback = this.parent.model.provider.findDataCallback("model_key_go_repay");
      if (localDataCallback != null)
        localDataCallback.onData(localApplicationStatus);
    }
  }
}
