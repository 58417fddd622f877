package com.belvinia.jieqianhua.fragments.apply;

import com.belvinia.jieqianhua.network.ResponseCallback;

import org.json.JSONObject;

/**
 * The contacts are up: the ring fills and the carrier data is confirmed next.
 */
final class ContactsUploadCallback extends ResponseCallback {
    final CarrierFragment fragment;

    ContactsUploadCallback(CarrierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(String message, int code) {
        fragment.startButton.setEnabled(true);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        fragment.progressBar.setProgress(fragment.progressBar.getMaxNum());
        fragment.userInfo.contactsUploaded = 1;
        fragment.confirmCarrier();
    }
}
