/*
 * Runs when the KEY_GET_READ_ALL result callback fires. It gathers the id of every unread notice
 * in the model's list into a JSON body of the form {"ids": [...]}. It then posts that body with
 * the user's token to /user/notice/batch/read, and MarkReadCallback receives the reply.
 */
package com.belvinia.jieqianhua.fragments.notice;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.belvinia.jieqianhua.model.Transaction;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.ui.ResultCallback;

final class MarkReadListener implements ResultCallback {

    final NoticeModel model;

    MarkReadListener(NoticeModel model) {
        super();
        this.model = model;
    }

    @Override
    public final void onResult(Object result) {
        try {
            Activity act = model.activity;
            JSONObject jsonBody = new JSONObject();
            JSONArray ids = new JSONArray();

            // Collect the ids of all unread notices
            if (model.notices != null && model.notices.size() > 0) {
                for (Object object : model.notices) {
                    Transaction transaction = (Transaction) object;
                    if (transaction.state == 0) {
                        // The amount field holds the notice id, because NoticeListCallback stores
                        // the JSON "id" there.
                        ids.put(transaction.amount);
                    }
                }
            }
            // If the list is null or holds no unread notices, an empty array is still sent.
            jsonBody.put("ids", ids);

            ApiRequests.postWithTokenLoading(act, "/user/notice/batch/read", jsonBody,
                    UserPrefs.getToken(model.activity), new MarkReadCallback(this), true);
        } catch (JSONException e) {
            // The post sits inside the try, so a JSONException is printed and no request goes out.
            e.printStackTrace();
        }
    }
}
