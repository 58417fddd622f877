/*
 * Handles the response to the set-default request. Only a body of true tells the host activity,
 * through the fragment's listener, that the default card changed; errors do nothing.
 */
package com.belvinia.jieqianhua.fragments.apply;

import com.belvinia.jieqianhua.network.ResponseCallback;

import org.json.JSONObject;

final class SetDefaultCardCallback extends ResponseCallback {
    final BankCardListFragment fragment;

    SetDefaultCardCallback(BankCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(String errorMsg, int errorCode) {

    }

    @Override
    public final void onSuccess(JSONObject object) {
        if (object.optBoolean("body")) {
            fragment.listener.onDefaultCardChanged();
        }
    }
}
