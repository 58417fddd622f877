/*
 * Controls navigation inside HelpActivity's WebView. Links matching the app's host pattern load in
 * place. Other links are replaced by a local page showing an escaped link to the url given at
 * construction. Load errors show a toast.
 */
package com.belvinia.jieqianhua.activity;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvinia.jieqianhua.widget.ToastUtil;

import java.util.regex.Pattern;

class HelpWebViewClient extends WebViewClient {
    final HelpActivity activity;
    final String url;

    HelpWebViewClient(HelpActivity helpactivity, String s) {
        activity = helpactivity;
        url = s;
    }

    @Override
    public void onReceivedError(WebView webview, int i, String s, String s1) {
        // Only the description is shown, after a fixed prefix; the error code and the failing URL
        // are not displayed.
        ToastUtil.show(activity.getApplicationContext(), (new StringBuilder("Oh no! ")).append(s).toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        Pattern pattern = Pattern.compile("(http(s)?:\\/\\/)?(test\\.)?(www\\.)?(lendapp\\.example)([/?#][\\s\\S]*)?");
        // URLs on the app's own hosts (the name itself, then a path, query, fragment or nothing)
        // load in this WebView. Any other URL is never loaded; a fallback page is shown instead.
        if (pattern.matcher(s).matches()) {
            webview.loadUrl(s);
        } else {
            // htmlEncode escapes characters such as < and " so the url stays inside the href
            // attribute and the text. A null url is appended by StringBuilder as the text null.
            String safeUrl = url == null ? null : TextUtils.htmlEncode(url);
            String html = (new StringBuilder("<html>\n<head>\n<meta charset=\"utf-8\">\n<title></title>\n<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">\n<style type=\"text/css\">\na{\ndisplay: block;\nmargin: 10px;\t\nword-wrap:break-word;\n}\n</style>\n</head>\n<body>\n\u65E0\u6CD5\u6253\u5F00\u76EE\u6807\u5730\u5740\uFF1A<br/>\t<a href=\"")).append(safeUrl).append("\">").append(safeUrl).append("</a>\n").append("</body>\n").append("</html>").toString();
            webview.getSettings().setDefaultTextEncodingName("UTF-8");
            // With a null base URL, WebView uses about:blank as the page's origin. UTF-8 is set
            // both in the settings and in this call.
            webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            // Runs after the fallback page has been requested, so HelpActivity can change
            // back-navigation handling for it.
            HelpActivity.disableGoBack(activity);
        }
        // True in both branches, so the WebView never follows a link by itself; matching links
        // load only through the explicit loadUrl above.
        return true;
    }
}
