/*
 * Handles the card-list response for BankCardListFragment. On success it replaces the adapter's
 * items and enables or disables the set-default button by card count. On failure it shows a dialog
 * offering cancel or retry.
 */
package com.belvinia.jieqianhua.fragments.apply;

import android.view.View;

import com.belvinia.jieqianhua.model.BankCard;
import com.belvinia.jieqianhua.widget.ConfirmDialog;

import org.json.JSONObject;

import com.belvinia.jieqianhua.network.ResponseCallback;

final class LoadCardsCallback extends ResponseCallback {
    final BankCardListFragment fragment;

    LoadCardsCallback(BankCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(JSONObject object) {
        // Items are replaced only when body.bankCards is present; otherwise the previous list
        // stays, and the button state below is still recomputed from it.
        if (object.optJSONObject("body") != null && object.optJSONObject("body").optJSONArray("bankCards") != null) {
            fragment.cardAdapter.setItems(BankCard.parseList(object.optJSONObject("body").optJSONArray("bankCards")));
        }

        if (fragment.cardAdapter.getCount() > 0) {
            fragment.setDefaultButton.setEnabled(true);
            // Exactly three cards hides the add button and its footer; with two cards, for
            // example, both are left as they are.
            if (fragment.cardAdapter.getCount() == 3) {
                fragment.addCardButton.setVisibility(View.GONE);
                fragment.footerView.setVisibility(View.GONE);
            }
        } else {
            fragment.setDefaultButton.setEnabled(false);
        }
    }

    @Override
    public final void onError(String errorMessage, int errorCode) {
        final ConfirmDialog dialog = new ConfirmDialog(fragment.getActivity());
        dialog.setMessage("银行卡列表刷新失败");
        dialog.addButton("取消", new CancelDialogClickListener(this, dialog));
        dialog.addButton("重试", new RetryDialogClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public final boolean isToastEnabled() {
        return false;
    }
}
