/*
 * Handles the reply to the check request that LocationCallback posts. The JSON "body" is parsed
 * into an ApplicationStatus and handed to the data callback registered under
 * "model_key_refresh_apply", which LoanHomeView registers as UserInfoAlwaysCallback. Errors are
 * ignored.
 */
package com.belvinia.jieqianhua.fragments.home;

import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.ui.DataCallback;

import org.json.JSONObject;

final class ApplyRefreshCallback extends ResponseCallback {
  final LocationCallback parent;

  ApplyRefreshCallback(LocationCallback paramLocationCallback) {
    this.parent = paramLocationCallback;
  }

  @Override
  public final void onError(String paramString, int paramInt) {
  }

  @Override
  public final void onSuccess(JSONObject paramJSONObject) {
    // A reply without a "body" object delivers nothing, so the view keeps its current state.
    JSONObject localJSONObject = paramJSONObject.optJSONObject("body");
    if (localJSONObject != null) {
      ApplicationStatus localApplicationStatus = ApplicationStatus.fromJson(localJSONObject);
      DataCallback localDataCallback = this.parent.model.provider.findDataCallback("model_key_refresh_apply");
      if (localDataCallback != null)
        localDataCallback.onData(localApplicationStatus);
    }
  }
}
