/*
 * Parses the /user/notice/all reply. Each entry of body.notices becomes a Transaction whose fields
 * are reused for notice data. The list is stored on the model and pushed to the data callback
 * registered under KEY_GET_NOTICE_ADD. Errors are ignored, and a reply without "body" leaves the
 * model untouched.
 */
package com.belvinia.jieqianhua.fragments.notice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.belvinia.jieqianhua.model.Transaction;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.ui.DataCallback;

final class NoticeListCallback extends ResponseCallback {

    final NoticeListLoader loader;

    NoticeListCallback(NoticeListLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void onError(String errorMessage, int errorCode) {
    }

    @Override
    public void onSuccess(JSONObject response) {
        final JSONObject jsonBody = response.optJSONObject("body");
        if (jsonBody != null) {
            NoticeModel model = this.loader.model;
            List result = new ArrayList<Transaction>();
            JSONArray jsonArray = jsonBody.optJSONArray("notices");
            // A missing "notices" array gives an empty list, which still replaces the model's list
            // and brings up the empty view.
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jsonTrans = jsonArray.optJSONObject(i);
                final Transaction transaction = new Transaction();
                transaction.title = jsonTrans.optString("action");
                // amount holds the notice id, which MarkReadListener and NoticeClickHandler send
                // back. updateTime holds the server's createTime for display.
                transaction.amount = jsonTrans.optLong("id");
                transaction.remark = jsonTrans.optString("content");
                transaction.updateTime = jsonTrans.optLong("createTime");
                transaction.createTime = jsonTrans.optLong("actionTime");
                transaction.payTime = jsonTrans.optLong("receiverId");
                transaction.dueTime = jsonTrans.optLong("senderId");
                // state holds isRead, with 0 meaning unread. optInt returns 0 when isRead is
                // absent, so such notices count as unread.
                transaction.state = jsonTrans.optInt("isRead");
                result.add(transaction);
            }

            model.notices = result;

            // The lookup goes through provider, the fragment, which NoticeFragment.getController
            // sets.
            DataCallback callback = this.loader.model.provider.findDataCallback(NoticeModel.KEY_GET_NOTICE_ADD);
            if (callback != null) {
                callback.onData(model.notices);
            }
        }
    }
}
