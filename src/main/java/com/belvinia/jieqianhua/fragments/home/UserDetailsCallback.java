/*
 * Completion handler that, on success and error alike, triggers the "model_key_get_userdetails"
 * result callback of the action's model with the value given at construction. The response itself
 * is never read.
 */
package com.belvinia.jieqianhua.fragments.home;

import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.ui.ResultCallback;

import org.json.JSONObject;

/**
* 请求结束后（无论成功或失败）都触发获取用户资料的回调
*/
final class UserDetailsCallback extends ResponseCallback {
  final ResetUserAction action;
  /**
   * Passed through unchanged to the user-details callback on either outcome.
   */
  final Object value;

  UserDetailsCallback(ResetUserAction paramResetUserAction, Object paramObject) {
    this.action = paramResetUserAction;
    this.value = paramObject;
  }

  @Override
  public final void onError(String paramString, int paramInt) {
    ResultCallback localResultCallback = this.action.model.findResultCallback("model_key_get_userdetails");
    if (localResultCallback != null) {
      localResultCallback.onResult(this.value);
    }
  }

  @Override
  public final void onSuccess(JSONObject paramJSONObject) {
    ResultCallback localResultCallback = this.action.model.findResultCallback("model_key_get_userdetails");
    if (localResultCallback != null)
      localResultCallback.onResult(this.value);
  }
}
