package com.belvinia.jieqianhua.message;

import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.ui.DataCallback;

/**
 * Takes the unread count that NoticeView reports, stores it as MESSAGE_COUNT and shows it on the
 * notice tab.
 */
final class UnreadCountCallback implements DataCallback {

    final MessageActivity activity;

    UnreadCountCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(Object data) {
        int count = (Integer) data;
        UserPrefs.setMessageCount(activity, count);
        activity.noticeTab.setText(count > 0 ? "通知(" + count + ")" : "通知");
    }
}
