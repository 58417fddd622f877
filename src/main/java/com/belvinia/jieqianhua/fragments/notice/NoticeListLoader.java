/*
 * ResultCallback that NoticeModel registers under KEY_GET_NOTICE_ADD. Each time it fires, it
 * issues an authenticated GET to /user/notice/all and passes the reply to NoticeListCallback.
 */
package com.belvinia.jieqianhua.fragments.notice;

import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.ui.ResultCallback;

final class NoticeListLoader implements ResultCallback {

    final NoticeModel model;

    NoticeListLoader(NoticeModel model) {
        this.model = model;
    }

    @Override
    public final void onResult(Object result) {
        final String url = "/user/notice/all";
        ApiRequests.getWithTokenLoading(model.activity, url,
                UserPrefs.getToken(model.activity), new NoticeListCallback(this),
                true);
    }

}
