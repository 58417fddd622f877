/*
 * Handles the reply to the batch mark-read request. Errors are ignored. On success it zeroes the
 * stored message count and reruns the notice-list load, so the list reloads from the server.
 */
package com.belvinia.jieqianhua.fragments.notice;

import org.json.JSONObject;

import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.prefs.UserPrefs;

final class MarkReadCallback extends ResponseCallback {

    final MarkReadListener listener;

    MarkReadCallback(MarkReadListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onError(String errorMessage, int errorCode) {
    }

    @Override
    public void onSuccess(JSONObject response) {
        UserPrefs.setMessageCount(listener.model.activity, 0);
        // Looks up the ResultCallback that NoticeModel.init registers under KEY_GET_NOTICE_ADD, a
        // NoticeListLoader, so init must already have run.
        listener.model.findResultCallback(NoticeModel.KEY_GET_NOTICE_ADD).onResult(null);
    }

}
