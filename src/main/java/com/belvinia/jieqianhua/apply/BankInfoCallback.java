/*
 * Handles the reply to the card-number bank lookup. It shows the bank name, records the bank code
 * and the matching picker index, and on error shows the unknown-bank label and clears the code.
 */
package com.belvinia.jieqianhua.apply;

import org.json.JSONObject;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.network.ResponseCallback;

/**
 * 银行卡信息回调处理：显示银行卡所属银行
 * 
 */
final class BankInfoCallback extends ResponseCallback {
  final AddBankCardActivity activity;

  BankInfoCallback(AddBankCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(String error, int status) {
    AddBankCardActivity.hideLoading(activity);
    activity.bankNameText.setText(activity.getResources().getString(
            R.string.unknown_bank));
    activity.selectedBankCode = "";
  }

  @Override
  public final void onSuccess(JSONObject response) {
    AddBankCardActivity.hideLoading(activity);

    // A reply is applied only while checkRequest exists and is not canceled, so a reply to a
    // canceled request is dropped, though the loading indicator is still hidden.
    if ((activity.checkRequest != null) && (!activity.checkRequest.isCanceled())) {
      JSONObject result = response.optJSONObject("body");
      String bankName = result.optString("name");
      String bankCode = result.optString("bankCode");
      activity.bankNameText.setText(bankName);
      activity.selectedBankCode = bankCode;
      if (activity.bankCodes != null) {
        // Index of the code in bankCodes, or 0 if the code is absent; skipped if the bank list has
        // not loaded yet.
        activity.selectedBankIndex =
          activity.bankCodes.indexOf(activity.selectedBankCode) == -1 ? 0 : activity.bankCodes
            .indexOf(activity.selectedBankCode);
      }
    }
  }

  @Override
  public final boolean isToastEnabled() {
    return false;
  }
}
