/*
 * Fills the activity's bankNames and bankCodes lists from the response body, picks the index of
 * the currently selected code and then opens the bank picker; errors are ignored.
 */
package com.belvinia.jieqianhua.apply;

import java.util.ArrayList;

import com.belvinia.jieqianhua.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行列表回调处理
 * 
 */
final class BankListCallback extends ResponseCallback {
  final AddBankCardActivity activity;

  BankListCallback(AddBankCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(String msg, int code) {
  }

  @Override
  public final void onSuccess(JSONObject response) {
    try {
      JSONArray body = response.getJSONArray("body");
      // Both lists are replaced rather than appended to and stay index-aligned; a JSONException
      // midway leaves them partly filled and the picker unopened.
      activity.bankNames = new ArrayList();
      activity.bankCodes = new ArrayList();
      for (int i = 0; i < body.length(); i++) {
        activity.bankNames.add(body.getJSONObject(i).getString("name"));
        activity.bankCodes.add(body.getJSONObject(i).getString("bankCode"));
      }
      activity.selectedBankIndex =
        activity.bankCodes.indexOf(activity.selectedBankCode) != -1 ? activity.bankCodes
          .indexOf(activity.selectedBankCode) : 0;
      activity.showBankPicker();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
