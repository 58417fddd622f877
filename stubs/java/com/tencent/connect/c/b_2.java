package com.tencent.connect.c;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.open.d.d;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Stand-in for the QQ open SDK's callback after an image for a QQ share is loaded, which no
 * registry serves: the share goes on with the image, or without it when it could not be had and
 * there is still a title or summary.
 */
public class b_2 implements d {
    private final a_2 share;
    private final Bundle params;
    private final String title;
    private final String summary;
    private final IUiListener listener;
    private final Activity activity;

    public b_2(a_2 share, Bundle params, String title, String summary, IUiListener listener,
            Activity activity) {
        this.share = share;
        this.params = params;
        this.title = title;
        this.summary = summary;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void a(int code, String path) {
        if (code == 0 && path != null) {
            params.putString("imageLocalUrl", path);
        } else if (TextUtils.isEmpty(title) && TextUtils.isEmpty(summary)) {
            if (listener != null) {
                listener.onError(new UiError(-6, "分享图片失败，检测不到SD卡!", null));
            }
            return;
        }
        share.a(activity, params, listener);
    }
}
