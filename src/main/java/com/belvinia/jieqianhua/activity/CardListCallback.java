/*
 * Handles the bank-card list response for CardActivity by filling the card adapter from
 * body.bankCards. On failure it offers a dialog with cancel and retry buttons; retry calls
 * loadCards again.
 */
package com.belvinia.jieqianhua.activity;

import android.view.View;

import org.json.JSONObject;

import com.belvinia.jieqianhua.model.BankCard;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.widget.ConfirmDialog;

class CardListCallback extends ResponseCallback {
    final CardActivity activity;

    CardListCallback(CardActivity cardactivity) {
        activity = cardactivity;
    }

    @Override
    public boolean isToastEnabled() {
        // Returns false; the error dialog below carries the failure instead.
        return false;
    }

    @Override
    public void onError(String s, int i) {
        // The dialog is built fresh on each failure, and each button listener holds this dialog so
        // it can dismiss it.
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage("\u94F6\u884C\u5361\u5217\u8868\u5237\u65B0\u5931\u8D25");
        dialog.addButton("\u53D6\u6D88", new CardListCancelListener(this, dialog));
        dialog.addButton("\u91CD\u8BD5", new CardListRetryListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        // If body or bankCards is missing, the adapter keeps its old items, but the count check
        // below still runs on them.
        if (jsonobject.optJSONObject("body") != null && jsonobject.optJSONObject("body").optJSONArray("bankCards") != null)
            activity.cardAdapter.setItems(BankCard.parseList(jsonobject.optJSONObject("body").optJSONArray("bankCards")));
        // At 3 or more cards the add button and the empty view are hidden. Below
        // 3 they are left as they are.
        if (activity.cardAdapter.getCount() >= 3) {
            activity.addButton.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
        }
    }
}
