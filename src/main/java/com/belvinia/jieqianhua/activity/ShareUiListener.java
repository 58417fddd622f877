/*
 * Receives the outcome of a Tencent share request for ShareActivity and reports it with a toast.
 * Cancel and success use string resources, and an error shows the error's b field after a fixed
 * prefix.
 */
package com.belvinia.jieqianhua.activity;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.widget.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareUiListener implements IUiListener {
    final ShareActivity activity;

    ShareUiListener(ShareActivity shareactivity) {
        activity = shareactivity;
    }

    @Override
    public void onCancel() {
        ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.share_cancel));
    }

    @Override
    public void onError(UiError error) {
        ToastUtil.show(activity.getApplicationContext(), (new StringBuilder("onError: ")).append(error.b).toString());
    }

    @Override
    public void onComplete(Object obj) {
        ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.share_success));
    }
}
