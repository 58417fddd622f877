package com.tencent.connect.c;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;

/**
 * Stand-in for the QQ open SDK's callback after an image for a QQ share is scaled down, which no
 * registry serves: handled as {@link b_2} handles a loaded image.
 */
public class c extends b_2 {
    public c(a_2 share, Bundle params, String title, String summary, IUiListener listener,
            Activity activity) {
        super(share, params, title, summary, listener, activity);
    }
}
