/*
 * Controller for the notice screen. It holds the last loaded notice list and registers the list
 * loader and the batch mark-read action under the two keys that the fragment, view and callbacks
 * share.
 */
package com.belvinia.jieqianhua.fragments.notice;

import android.app.Activity;

import com.belvinia.jieqianhua.ui.ScreenController;

import java.util.List;

public final class NoticeModel extends ScreenController {

    /**
     * NoticeListCallback assigns this and MarkReadListener reads it. It is null until the first
     * successful load.
     */
    List notices;

    public NoticeModel(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        // init must run before either key is looked up, because both lookups in MarkReadCallback
        // and NoticeFragment depend on these registrations.
        registerCallback(KEY_GET_NOTICE_ADD, new NoticeListLoader(this));
        registerCallback(KEY_GET_READ_ALL, new MarkReadListener(this));
    }

    static final String KEY_GET_NOTICE_ADD = "model_key_getnoticeadd";
    static final String KEY_GET_READ_ALL = "model_key_getreadall";
}
