/*
 * Counts the unread notices in a notices reply, saves that count through UserPrefs, then asks the
 * loader's provider for its refresh_enum data callback. The count is stored before the callback
 * runs, so anything the callback reads from UserPrefs already holds the new value.
 */
package com.belvinia.jieqianhua.fragments.user;

import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.prefs.UserPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stores the number of unread notices (isRead 0) as MESSAGE_COUNT and refreshes the badge.
 */
final class MessageCountResponseHandler extends ResponseCallback {

    final MessageCountLoader loader;

    MessageCountResponseHandler(MessageCountLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(JSONObject obj) {
        JSONObject body = obj.optJSONObject("body");
        JSONArray notices = body == null ? null : body.optJSONArray("notices");
        // A reply without the list keeps the stored count.
        if (notices == null)
            return;
        int count = 0;
        for (int i = 0; i < notices.length(); i++) {
            // A notice with no isRead key reads as 0 and counts as unread; for example, flags 0,
            // 1, 0 give 2.
            if (notices.optJSONObject(i).optInt("isRead") == 0)
                count++;
        }
        UserPrefs.setMessageCount(loader.controller.activity, count);
        DataCallback cb = loader.controller.provider.findDataCallback("refresh_enum");
        if (cb != null)
            cb.onData(null);
    }

    @Override
    public final void onError(String message, int status) {
        // Do nothing
    }
}
