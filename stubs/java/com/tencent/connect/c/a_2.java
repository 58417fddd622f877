package com.tencent.connect.c;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.b.n;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Stand-in for the QQ open SDK's QQShare, which no registry serves. {@link #a} hands a share on to
 * QQ (com.tencent.mobileqq) as an ACTION_SEND intent for that package: title as EXTRA_SUBJECT,
 * summary and link as EXTRA_TEXT, the link also as "targetUrl", a local image as EXTRA_STREAM.
 * Once QQ has the share the listener hears onComplete ({"ret":0}); onError when QQ cannot take it.
 */
public class a_2 {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /** The app's token. */
    public n b;
    /** The share type code sent to QQ. */
    public String k = "1";

    public a_2(n token) {
        b = token;
    }

    public void a(Activity activity, Bundle params, IUiListener listener) {
        String targetUrl = params.getString("targetUrl");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(QQ_PACKAGE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, params.getString("title"));
        intent.putExtra(Intent.EXTRA_TEXT, params.getString("summary") + "\n" + targetUrl);
        intent.putExtra("targetUrl", targetUrl);
        intent.putExtra("appName", params.getString("appName"));
        intent.putExtra("req_type", k);
        intent.putExtra("appId", b.a);
        String image = params.getString("imageLocalUrl");
        if (!TextUtils.isEmpty(image)) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image)));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError(-6, "QQ cannot take the share", e.getMessage()));
            }
            return;
        }
        if (listener != null) {
            JSONObject answer = new JSONObject();
            try {
                answer.put("ret", 0);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onComplete(answer);
        }
    }
}
