/*
 * Handles a tap on a notice row. If the notice is unread, it sets state to 1 locally and posts
 * {"id": id} to /user/notice/update. The unread count is then recomputed and every row is redrawn,
 * so the badge and the action button update at once.
 */
package com.belvinia.jieqianhua.fragments.notice;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.belvinia.jieqianhua.model.Transaction;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;

final class NoticeClickHandler implements NoticeItemListener {

    final NoticeView view;

    NoticeClickHandler(NoticeView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(int position) {
        Transaction transaction = (Transaction) view.adapter.notices.get(position);
        // Already-read notices send nothing but still go through the recount and redraw below.
        if (transaction.state == 0) {
            // Mark the notice as read locally and on the server
            transaction.state = 1;
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("id", transaction.amount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // No response callback is given, so the local state stays 1 whatever the server
            // replies.
            ApiRequests.postWithTokenLoading((Activity) view.getContext(),
                    "/user/notice/update", jsonBody,
                    UserPrefs.getToken(view.getContext()), null, false);
        }
        // Recounting after the local change makes the unread total drop by one at once, for
        // example from 3 to 2.
        view.refreshUnreadCount();
        view.adapter.notifyDataSetChanged();
    }

}
