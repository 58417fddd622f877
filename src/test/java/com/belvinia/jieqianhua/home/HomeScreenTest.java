/*
 * Runs HomeActivity through the states of its home card: signed out, assessment not started,
 * assessing, refused, loan processing and lent. It also covers the banner carousel, the update
 * dialog and a sign-out that starts on the server. Setup clears cached prefs and grants the phone
 * and location permissions. Each test seeds the account with ServerRule.set or lend before opening
 * the screen. Because answers arrive asynchronously, views are polled through waitText, waitToast
 * and started. LocationFix.give supplies a fix only when a test needs one, and server records read
 * back through user confirm what the screen sent.
 */
package com.belvinia.jieqianhua.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.activity.LoginRegisterActivity;
import com.belvinia.jieqianhua.activity.SubmitLoanActivity;
import com.belvinia.jieqianhua.apply.ApplyActivity;
import com.belvinia.jieqianhua.fragments.home.BannerViewPager;
import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.repay.RepayActivity;
import com.belvinia.jieqianhua.testutil.Async;
import com.belvinia.jieqianhua.testutil.LocationFix;
import com.belvinia.jieqianhua.testutil.ServerRule;
import com.belvinia.jieqianhua.util.VersionCheckCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The home tab's jobs against the server stand-in, the update check and the forced sign-out. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private static final String PHONE = "13800001234";
    private static final String WEB = "https://www.lendapp.example";

    @Rule
    public ServerRule server = new ServerRule();

    private Application app;
    private HomeActivity home;

    @Before
    public void freshPrefs() {
        UserPrefs.prefs = null;
        UserPrefs.editor = null;
        app = RuntimeEnvironment.getApplication();
        // Permissions are granted up front, but no location fix exists until LocationFix.give is
        // called.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void open() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private String text(int id) {
        // Reads a TextView's text, or the current child's text when the id is a TextSwitcher,
        // since the switcher itself holds no text.
        View v = home.findViewById(id);
        if (v instanceof TextSwitcher) {
            v = ((TextSwitcher) v).getCurrentView();
        }
        return ((TextView) v).getText().toString();
    }

    private void waitText(int id, String part) throws Exception {
        // Uses contains, so a partial phrase matches longer or formatted text.
        Async.waitFor(() -> text(id).contains(part));
    }

    private boolean shown(int id) {
        return home.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void click(int id) {
        home.findViewById(id).performClick();
    }

    /** Waits for the next started activity and checks its class. */
    private Intent started(Class<?> type) throws Exception {
        // The one-element array lets the lambda keep the intent it polled, and each poll removes a
        // start from the application's queue.
        Intent[] next = new Intent[1];
        Async.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private void waitToast(String text) throws Exception {
        Async.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signedOutShowsTheMaxAmountAndBorrowingOpensTheLogin() throws Exception {
        open();
        // Signed out, the screen shows the maximum amount 5000 with no account on the server.
        waitText(R.id.amount_view, "5000");
        assertEquals("最高可获得借款额度（元）", text(R.id.title_continer_view));
        assertEquals("我要借款", text(R.id.btn_tv));
        click(R.id.btn_button);
        started(LoginRegisterActivity.class);
    }

    @Test
    public void statusZeroTakesTheLocationAndOpensTheApplication() throws Exception {
        server.signIn(app, PHONE, "pass1234");
        open();
        waitText(R.id.app_status_date_tv, "请额度评估");
        assertEquals("5000", text(R.id.amount_view));

        // Borrowing before assessment is refused with a toast, and re-assessing then fails because
        // there is no location fix yet.
        click(R.id.btn_button);
        waitToast("请先完成额度评估");
        click(R.id.btn_button_re);
        waitToast("定位失败，请检查网络或定位权限是否打开！");

        // With a fix, the application screen opens with the status-0 user, and the coordinates
        // reach the server as 22.54 and 114.06, within 1e-9.
        LocationFix.give(app);
        click(R.id.btn_button_re);
        ApplicationStatus user = started(ApplyActivity.class).getParcelableExtra("user");
        assertEquals(0, user.status);
        JSONObject device = server.user(PHONE).getJSONObject("device");
        assertEquals(22.54, device.getDouble("locationLat"), 1e-9);
        assertEquals(114.06, device.getDouble("locationLong"), 1e-9);
    }

    @Test
    public void assessingThenReadyOpensTheLoanFormAndReportsTheStart() throws Exception {
        server.signIn(app, PHONE, "pass1234");
        // Status 1 puts the card in the assessing state, so only the status view shows and the
        // borrow view is hidden.
        server.set(PHONE, "status", 1);
        open();
        waitText(R.id.app_status_content_tv, "借款额度正在评估中\n请等待约5分钟...");
        assertTrue(shown(R.id.app_status_view) && !shown(R.id.app_borrow_view));

        // The next details call finds the assessment done.
        click(R.id.btn_button_re);
        waitToast("您已完成额度评估");
        assertEquals("借款额度评估完成\n您现在可以提交借款啦!", text(R.id.app_status_content_tv));

        LocationFix.give(app);
        click(R.id.btn_button);
        // The loan form gets the refreshed user with status 2. The wait covers a single start_loan
        // footprint that may reach the server after the activity starts.
        assertEquals(2, ((ApplicationStatus) started(SubmitLoanActivity.class).getParcelableExtra("user")).status);
        Async.waitFor(() -> {
            JSONArray steps = server.user(PHONE).getJSONArray("footprints");
            return steps.length() == 1 && "start_loan".equals(steps.getJSONObject(0).getString("eventKey"));
        });
    }

    @Test
    public void refusedShowsItsMessageAndTheAssessmentStartsOver() throws Exception {
        server.signIn(app, PHONE, "pass1234");
        // Status 4 with a summary makes the card show the summary text exactly as stored.
        server.set(PHONE, "status", 4);
        server.set(PHONE, "summary", "很抱歉，您的借款额度评估未通过");
        open();
        waitText(R.id.app_status_content_tv, "很抱歉，您的借款额度评估未通过");
        click(R.id.btn_button);
        waitToast("额度评估未通过审核，请重新评估");

        // Re-assessing resets the server status to 0 and brings back the borrow view.
        click(R.id.btn_button_re);
        waitText(R.id.app_status_date_tv, "请额度评估");
        assertTrue(shown(R.id.app_borrow_view));
        assertEquals(0, server.user(PHONE).getInt("status"));
    }

    @Test
    public void aLoanGoesFromProcessingToLentToTheNextInstallment() throws Exception {
        server.signIn(app, PHONE, "pass1234");
        server.set(PHONE, "name", "张三");
        // lend returns the id that the repay intent must carry later, and status 6 then gives the
        // processing text.
        int loanId = server.lend(PHONE, 1000, 3);
        server.set(PHONE, "status", 6);
        open();
        waitText(R.id.app_status_content_tv, "您的借款申请已提交，正在处理中");

        // Each close_icon tap moves the card one step: processing, then lent with a help link,
        // then a greeting by name, then the first installment.
        click(R.id.close_icon);
        waitText(R.id.app_status_content_tv, "借款成功，银行正在处理到账");
        TextView status = (TextView) home.findViewById(R.id.app_status_content_tv);
        URLSpan[] links = ((android.text.Spanned) status.getText()).getSpans(0, status.length(), URLSpan.class);
        assertEquals("faq://help_activity", links[0].getURL());

        click(R.id.close_icon);
        waitText(R.id.app_status_content_tv, "你好，张三");
        // The 1000 amount is shown with one decimal, as 1000.0.
        assertTrue(text(R.id.app_status_content_tv).contains("1000.0元人民币已于"));
        assertEquals("我要还款", text(R.id.btn_tv));

        click(R.id.close_icon);
        assertEquals("第 一 期（元）", text(R.id.title_continer_view));
        // The due line is matched by pattern because the number of days depends on the clock.
        assertTrue(text(R.id.app_status_date_tv).matches("还有\\d+天"));
        // Reaching the installment step sets LOAN_TIPS in the user prefs.
        assertTrue(UserPrefs.getPrefs(app).getBoolean("LOAN_TIPS", false));

        click(R.id.btn_button);
        Intent repay = started(RepayActivity.class);
        assertEquals(loanId, repay.getIntExtra("loanId", -1));
        // Repay opens for installment 1 of the loan created above.
        assertEquals(1, repay.getIntExtra("no", -1));
    }

    @Test
    public void theBannerLoopsOverTheAdsAndOpensTheirLinks() throws Exception {
        open();
        BannerViewPager pager = (BannerViewPager) home.findViewById(R.id.banner_viewpager);
        // The adapter counts 6 pages while bannerTabs has one indicator per ad, 2.
        Async.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.bannerTabs)).getChildCount());

        int page = pager.getCurrentItem();
        // Five seconds of main-looper time advance the carousel by exactly one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(page + 1, pager.getCurrentItem());
        // Back from the first ad onto the leading copy of the last one settles on the last ad.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After a 500 ms settle, stepping back from page 1 to page 0 must land on page 4.
        assertEquals(4, pager.getCurrentItem());

        Map<String, String> opened = new HashMap<>();
        // Clicking each child opens HelpActivity with TITLE and URL extras, and keying them by
        // title makes the check independent of child order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent help = started(com.belvinia.jieqianhua.activity.HelpActivity.class);
            opened.put(help.getStringExtra("TITLE"), help.getStringExtra("URL"));
        }
        assertEquals(WEB + "/help/newcomer", opened.get("新手指南"));
        assertEquals(WEB + "/help/coupon", opened.get("红包抵扣服务费"));
    }

    @Test
    public void aNewerVersionOffersTheUpdateUntilToldNotToRemind() throws Exception {
        // The server advertises version code 2 with a name, release notes and an APK link.
        server.setClientVersion(2, "2.0", "修复问题", WEB + "/download/new.apk");
        open();
        Async.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("update") != null);
        View dialog = home.getSupportFragmentManager().findFragmentByTag("update").getView();
        assertEquals("v2.0", ((TextView) dialog.findViewById(R.id.tvVersionName)).getText().toString());
        assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.tvVersionDescription)).getText().toString());

        ((CheckBox) dialog.findViewById(R.id.check_noremind)).setChecked(true);
        dialog.findViewById(R.id.tvActionOK).performClick();
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(WEB + "/download/new.apk", download.getDataString());
        assertEquals(2, UserPrefs.getPrefs(app).getInt("Version", 0));

        home.finish();
        open();
        // A missing dialog cannot be polled for, so the test waits a fixed 1.5 s, and a dialog
        // appearing later than that would go unseen.
        long until = System.currentTimeMillis() + 1500;
        Async.waitFor(() -> System.currentTimeMillis() > until);
        Fragment update = home.getSupportFragmentManager().findFragmentByTag("update");
        assertNull(update);
    }

    @Test
    public void aVersionAnswerWithoutAClientVersionOffersNoUpdate() throws Exception {
        open();
        // The callback gets the body directly, without the server, and an answer with no client
        // version must not raise the update fragment.
        new VersionCheckCallback(home).onSuccess(new JSONObject("{\"body\":{}}"));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("update"));
    }

    @Test
    public void theServerSigningOutResetsTheHomeTab() throws Exception {
        server.signIn(app, PHONE, "pass1234");
        server.set(PHONE, "status", 1);
        open();
        waitText(R.id.app_status_content_tv, "请等待约5分钟");

        // admin("reset") clears the server side, so the details request triggered by close_icon
        // comes back signed out.
        ServerRule.admin("reset");
        click(R.id.close_icon);
        Async.waitFor(() -> shown(R.id.app_borrow_view) && text(R.id.amount_view).equals("5000"));
        // The sign-out clears both the logged-in and refresh flags and drops the cached user on
        // the activity.
        assertFalse(UserPrefs.isLoggedIn(app));
        assertFalse(UserPrefs.isRefreshUser(app));
        assertNull(home.user);
    }
}
