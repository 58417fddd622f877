/*
 * Shows a help page in a WebView, by default the FAQ. The toolbar title and URL come from the
 * launching intent or a deep link path. The page's JavaScript can call back into this activity
 * through an interface named "android" to open the chat app or copy text. Back walks the WebView's
 * history until disableGoBack sets goBackDisabled; after that, back leaves the screen.
 */
package com.belvinia.jieqianhua.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.config.ApiUrls;
import com.belvinia.jieqianhua.util.ValidationUtils;

import java.util.List;

/**
 * 常见问题
 */
public class HelpActivity extends BaseActivity {
  boolean goBackDisabled = false;
  private WebView webView;

  /**
   * Sets the flag and always returns true; once set, it stays true for the life of the activity.
   */
  static boolean disableGoBack(HelpActivity activity) {
    activity.goBackDisabled = true;
    return true;
  }

  @Override
  public void onBackPressed() {
    // Steps back in the page history while there is any and going back is still allowed; otherwise
    // the default back behaviour closes the activity.
    if (this.webView.canGoBack() && !this.goBackDisabled) {
      this.webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_help);
    webView = ((WebView) findViewById(R.id.webView));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Destroys the WebView to release it; nulling the field afterwards keeps later code from
    // touching it.
    if (this.webView != null)
      this.webView.destroy();
    this.webView = null;
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Back from another app (the chat app, say), the page and its history stay as they were.
    if (this.webView.getUrl() != null)
      return;

    Intent intent = getIntent();
    String title = intent.getStringExtra("TITLE");
    String url = intent.getStringExtra("URL");

    // A missing or empty TITLE switches to the FAQ page and its default title, ignoring any URL
    // extra.
    if (intent.getStringExtra("TITLE") == null || "".equals(title)) {
      url = ApiUrls.webHost + "/FAQ/0";
      title = this.getString(R.string.title_faq);
    }

    Uri data = getIntent().getData();
    if (data != null) {
      List<String> params = data.getPathSegments();
      if (params != null && params.size() > 0) {
        // A deep link whose first path segment is "netbankpay" overrides both the title and the
        // URL chosen above.
        if ("netbankpay".equals(params.get(0))) {
          title = "网银支付";
          url = ApiUrls.getWebHost() + "/FAQ/netbankpay";
        }
      }
    }

    mToolBarHelper.setTitle(title);
    mToolBarHelper.showHome(false);
    mToolBarHelper.setBackVisible(true);

    this.webView.loadUrl(url);
    this.webView.getSettings().setJavaScriptEnabled(true);
    // Exposes this activity's @JavascriptInterface methods to page scripts as window.android.
    this.webView.addJavascriptInterface(this, "android");
    this.webView.getSettings().setSupportZoom(false);
    this.webView.getSettings().setBuiltInZoomControls(false);
    this.webView.setWebViewClient(new HelpWebViewClient(this, url));
  }

  @JavascriptInterface
  public void openWeiChat() {
    Intent weiChatIntent = new Intent();
    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
    weiChatIntent.setAction("android.intent.action.MAIN");
    weiChatIntent.addCategory("android.intent.category.LAUNCHER");
    weiChatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    weiChatIntent.setComponent(cmp);
    // Launches the chat app's launcher component in a new task. If starting it throws, for example
    // because the app is absent, WeChatMissingRunnable is posted to the UI thread.
    try
    {
      this.startActivity(weiChatIntent);
    }
    catch (Exception e)
    {
      runOnUiThread(new WeChatMissingRunnable(this));
    }
  }

  @JavascriptInterface
  public void copyToClipBoard(String text) {
    ValidationUtils.copyText(this, text);
    // JavaScript interface calls arrive off the main thread, so the UI feedback is posted with
    // runOnUiThread.
    runOnUiThread(new CopiedTextRunnable(this, text));
  }
}
