package com.tencent.connect.c;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.open.d.d;

/**
 * Stand-in for the QQ open SDK's handler of image scaling results, which no registry serves: gives
 * each result (what = code, obj = path) to the callback on its looper.
 */
public class e extends Handler {
    private final d callback;

    public e(Looper looper, d callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.a(msg.what, (String) msg.obj);
    }
}
