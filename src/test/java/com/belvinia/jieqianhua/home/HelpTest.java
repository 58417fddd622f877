package com.belvinia.jieqianhua.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.activity.HelpActivity;
import com.belvinia.jieqianhua.prefs.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The help pages: the FAQ from the home tab's help icon, in-place links, the faq:// link, the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    /**
     * Site root that every loaded page and the accepted-link check are compared against.
     */
    private static final String WEB = "https://www.lendapp.example";
    private Application app;

    @Before
    public void freshPrefs() {
        UserPrefs.prefs = null;
        UserPrefs.editor = null;
        app = RuntimeEnvironment.getApplication();
    }

    private static WebView web(HelpActivity page) {
        return (WebView) page.findViewById(R.id.webView);
    }

    private static String title(HelpActivity page) {
        return ((TextView) page.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void theHelpIconOpensTheFaqWhereOnlyTheAppsOwnLinksLoad() {
        // The home screen is opened only to click its menu icon, and the intent it starts then
        // builds the help page.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.mToolBarHelper.menuView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        HelpActivity page = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        WebView web = web(page);
        assertEquals(WEB + "/FAQ/0", shadowOf(web).getLastLoadedUrl());
        assertEquals("常见问题", title(page));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning true means the client handled the link itself by loading it into the same
        // WebView, as the next assertion shows.
        assertTrue(client.shouldOverrideUrlLoading(web, WEB + "/FAQ/3"));
        assertEquals(WEB + "/FAQ/3", shadowOf(web).getLastLoadedUrl());

        // A foreign host and a host that merely begins with the site's name are both refused, so
        // the last loaded URL stays /FAQ/3.
        client.shouldOverrideUrlLoading(web, "https://other.example/page");
        assertEquals(WEB + "/FAQ/3", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "https://www.lendapp.example.other.example/page");
        assertEquals(WEB + "/FAQ/3", shadowOf(web).getLastLoadedUrl());
        // The refused link loads the fallback as data, which is why loadDataWithBaseURL holds the
        // message while getLastLoadedUrl is unchanged.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("无法打开目标地址"));
        // After the fallback page, back leaves the screen instead of going back in the WebView.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** Calls the page's bridge the way the WebView does: on a thread of its own, with no looper. */
    private static void onBridgeThread(Runnable call) throws InterruptedException {
        // join waits for the call to end, and idling the main looper then runs anything it posted
        // there, such as the dialog.
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String latestDialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_message)).getText().toString();
    }

    @Test
    public void theFaqLinkOpensNetbankPayAndTheBridgeCopiesTextOrSaysWeChatIsMissing() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("faq://help_activity/netbankpay"));
        // Resolving through the package manager checks that the manifest's intent filter routes
        // the faq scheme to HelpActivity.
        assertEquals(HelpActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        HelpActivity page = Robolectric.buildActivity(HelpActivity.class, link).setup().get();
        // The last path segment of the link picks the page, here /FAQ/netbankpay.
        assertEquals(WEB + "/FAQ/netbankpay", shadowOf(web(page)).getLastLoadedUrl());
        assertEquals("网银支付", title(page));

        // The object registered under "android" is the activity itself, so its public methods are
        // called directly.
        HelpActivity bridge = (HelpActivity) shadowOf(web(page)).getJavascriptInterface("android");
        onBridgeThread(() -> bridge.copyToClipBoard("jieqianhua_kf"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(ClipboardManager.class);
        assertEquals("jieqianhua_kf", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("微信号：jieqianhua_kf\n已复制到剪贴板", latestDialogMessage());

        // checkActivities(true) makes starting an unresolvable activity throw, so with no app
        // installed the bridge must catch the failure and show the not-installed message.
        shadowOf(app).checkActivities(true);
        onBridgeThread(bridge::openWeiChat);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(page.getString(R.string.msg_weixin_uninstall), latestDialogMessage());
    }
}
