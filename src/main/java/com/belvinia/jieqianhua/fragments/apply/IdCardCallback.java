package com.belvinia.jieqianhua.fragments.apply;

import com.belvinia.jieqianhua.network.ResponseCallback;

import org.json.JSONObject;

/**
 * The ID card is accepted: the host proceeds to the next step.
 */
final class IdCardCallback extends ResponseCallback {
    final IdCardFragment fragment;

    IdCardCallback(IdCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(String message, int code) {
    }

    @Override
    public final void onSuccess(JSONObject response) {
        if (fragment.getActivity() != null) {
            ((Proceedable) fragment.getActivity()).proceed();
        }
    }
}
