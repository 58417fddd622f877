package com.belvinia.jieqianhua.fragments.apply;

import com.belvinia.jieqianhua.network.ResponseCallback;

import org.json.JSONObject;

/**
 * The carrier data is confirmed: the host refreshes the application's status.
 */
final class CarrierConfirmCallback extends ResponseCallback {
    final CarrierFragment fragment;

    CarrierConfirmCallback(CarrierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(String message, int code) {
        fragment.startButton.setEnabled(true);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        if (fragment.getActivity() != null) {
            ((Refreshable) fragment.getActivity()).refresh();
        }
    }
}
