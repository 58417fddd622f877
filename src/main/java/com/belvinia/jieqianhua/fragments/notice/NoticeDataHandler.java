/*
 * Receives the parsed notice list from NoticeListCallback. It installs the list in the adapter,
 * redraws it and recomputes the unread count. It then shows either the empty view or the list.
 */
package com.belvinia.jieqianhua.fragments.notice;

import android.view.View;

import java.util.List;

import com.belvinia.jieqianhua.ui.DataCallback;

final class NoticeDataHandler implements DataCallback {

    final NoticeView view;

    NoticeDataHandler(NoticeView view) {
        this.view = view;
    }

    @Override
    public final void onData(Object model) {
        List messages = (List) model;
        view.adapter.notices = messages;
        view.adapter.notifyDataSetChanged();
        view.refreshUnreadCount();
       
        // Null and empty both show the empty view. refreshUnreadCount reports 0 only for an empty
        // list and reports nothing for null.
        if (messages == null || messages.size() == 0) {
            view.emptyView.setVisibility(View.VISIBLE);
            view.recyclerView.setVisibility(View.GONE);
        } else {
            view.emptyView.setVisibility(View.GONE);
            view.recyclerView.setVisibility(View.VISIBLE);
        }

    }

}
