package com.tencent.open;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

import com.tencent.connect.b.n;

/**
 * Stand-in for the QQ open SDK's web dialog (TDialog), which no registry serves: shows a QQ web
 * page (e.g. the jump page used when QQ cannot take a share) in a WebView.
 */
public class a_2 extends Dialog {
    public a_2(Context context, String action, String url, n token) {
        super(context);
        WebView webView = new WebView(context);
        webView.loadUrl(url);
        setContentView(webView);
    }
}
