/*
 * Drives the home screen's repay tab under Robolectric against a ServerRule that signs a user in
 * before each test and can lend, approve and report that user's server-side record. Each test
 * builds HomeActivity, clicks the repay tab, then waits either for the repayment plan view to
 * receive its user or for the no-loan loading view. Helpers search the view tree by type, pick a
 * pager card by the due date printed on it, and post straight to the repay endpoints with the
 * signed-in token. The main looper is idled explicitly after pager and plan changes so that posted
 * UI work lands before each assertion.
 */
package com.belvinia.jieqianhua.borrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.fragments.repay.LoadingView;
import com.belvinia.jieqianhua.fragments.repay.RepaymentPlanView;
import com.belvinia.jieqianhua.home.HomeActivity;
import com.belvinia.jieqianhua.message.MessageActivity;
import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.repay.RepayActivity;
import com.belvinia.jieqianhua.testutil.Async;
import com.belvinia.jieqianhua.testutil.ServerRule;
import com.belvinia.jieqianhua.widget.ConfirmDialog;
import com.belvinia.jieqianhua.widget.SelectNumberBar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

/** The repay tab: the plan of a lent loan, the no-loan view, going to repay. */
@RunWith(RobolectricTestRunner.class)
public class RepayTabTest {
    /**
     * The account the rule signs in with; its server-side record is read back through server.user.
     */
    private static final String PHONE = "13800003333";

    @Rule
    public ServerRule server = new ServerRule();

    private Application app;
    /**
     * Set by openRepayTab; every helper that reads views through it needs that call first.
     */
    private HomeActivity home;
    /**
     * Access token returned by sign-in, appended to each direct POST.
     */
    private String token;

    @Before
    public void freshPrefs() throws Exception {
        // Static fields outlive each Robolectric application, so they are cleared here so that
        // preferences from an earlier test are not reused.
        UserPrefs.prefs = null;
        UserPrefs.editor = null;
        app = RuntimeEnvironment.getApplication();
        // Sign-in runs before every test, so each one starts with a token and a known user.
        token = server.signIn(app, PHONE, "pass1234");
    }

    private void openRepayTab() {
        // setup() takes the activity through create, start and resume, so the tab views exist
        // before the click.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.repay_tab).performClick();
    }

    /**
     * Depth-first pre-order search: the root itself if it matches, else the first match found
     * among the children in index order, else null; an earlier sibling's whole subtree is searched
     * before a later sibling.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits letting time pass, so that frames are drawn while the choreographer is paused. */
    private static void waitFrames(Callable<Boolean> condition) throws Exception {
        // Each poll first advances the main looper by 20 ms, so with the choreographer paused,
        // frames and posted work run only as this loop lets time pass; the condition is checked
        // afterwards.
        Async.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    private RepaymentPlanView waitForPlan() throws Exception {
        View content = home.findViewById(R.id.home_content);
        // Done only once the plan view exists and holds its user; the extra half second lets the
        // pager and list built from that user settle.
        Async.waitFor(() -> find(content, RepaymentPlanView.class) != null
                && find(content, RepaymentPlanView.class).getUser() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return find(content, RepaymentPlanView.class);
    }

    /** The pager card of the installment due on that date. */
    private View card(ViewPager pager, String dueDate) {
        // Only pages the pager has already created are searched, and the date is matched as a
        // prefix because the time text goes on past the date.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (text(page, R.id.time).startsWith(dueDate)) {
                return page;
            }
        }
        // A missing card fails the test with the wanted date in the message.
        throw new AssertionError("no card due " + dueDate);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private JSONArray installments() throws Exception {
        // The first loan's installments as the server holds them, the data the plan cards are
        // compared against.
        return server.user(PHONE).getJSONArray("loans").getJSONObject(0).getJSONArray("installments");
    }

    private JSONObject post(String path, String query) throws Exception {
        // The query must begin with "&" because the token parameter already follows the "?".
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.lendapp.example" + path
                + "?access_token=" + token + query).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // The body is an empty JSON object; every parameter travels in the query.
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response body completes the request; the reply is parsed as one JSON object.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private String latestDialogMessage() {
        // Reads the most recent dialog only, so it has to be called right after the dialog under
        // test opens.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_message)).getText().toString();
    }

    @Test
    public void thePlanOpensOnTheFirstUnpaidInstallment() throws Exception {
        // A 3000 loan over 3 installments; the returned id feeds the repay calls.
        int loanId = server.lend(PHONE, 3000, 3);
        // Paying installment 1 takes two calls: the repay call returns an order id, and the result
        // call with status 1 settles that order.
        String orderId = post("/loan/repay", "&loanId=" + loanId + "&no=1").getJSONObject("body").getString("orderId");
        post("/loan/repay/result", "&orderId=" + orderId + "&status=1&statusDesc=ok");
        // Two unread messages, so the toolbar should show the unread icon checked near the end.
        UserPrefs.setMessageCount(app, 2);
        openRepayTab();
        RepaymentPlanView plan = waitForPlan();

        ViewPager pager = (ViewPager) plan.findViewById(R.id.repayment_pager);
        SelectNumberBar bar = (SelectNumberBar) plan.findViewById(R.id.number_bar);
        // Installment 1 is paid, so both the pager and the number bar open at index 1, the second
        // installment.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, bar.getSelected());
        JSONArray inst = installments();
        View paid = card(pager, inst.getJSONObject(0).getString("paymentDueDate"));
        assertEquals("已还款", text(paid, R.id.btn_go_repay));
        assertFalse(paid.findViewById(R.id.btn_go_repay).isEnabled());
        JSONObject second = inst.getJSONObject(1);
        View next = card(pager, second.getString("paymentDueDate"));
        assertEquals("去还款", text(next, R.id.btn_go_repay));
        // The figures are built with Java's double formatting, so a principal of 1000 reads as
        // 1000.0.
        assertEquals("本金：" + second.getDouble("principal"), text(next, R.id.principal));
        assertEquals("利息：" + second.getDouble("interest"), text(next, R.id.interest));
        assertEquals("服务费：" + second.getDouble("fee"), text(next, R.id.fee));
        assertEquals(second.getDouble("total") + "元", text(next, R.id.total));
        // The time text ends with a bracketed count of days left to the due date.
        assertTrue(text(next, R.id.time).matches(".*（距还款日\\d+天）"));
        ListView list = (ListView) plan.findViewById(R.id.installment_list);
        assertEquals(3, list.getAdapter().getCount());

        // The bar and the pager follow each other.
        plan.findViewById(R.id.alipayRight).performClick();
        // The bar's right arrow moves the pager from 1 to 2.
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        // Idling lets the pager's page change reach the bar before the bar is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, bar.getSelected());

        // Unread messages show on the right button, which opens the messages.
        assertEquals(R.drawable.ic_message_unread,
                shadowOf(home.mToolBarHelper.menuView.getDrawable()).getCreatedFromResId());
        home.mToolBarHelper.menuView.performClick();
        assertEquals(MessageActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutALoanTheTabShowsTheNoLoanViewWhoseButtonGoesHome() throws Exception {
        // Approved but never lent: status 2 with no loan to plan.
        server.approve(PHONE);
        // Frames only as the test lets time pass: the no-loan view's animations never end.
        ShadowChoreographer.setPaused(true);
        openRepayTab();
        View content = home.findViewById(R.id.home_content);
        // Waits for the user at status 2 and for the latest dialog to be closed before looking at
        // the tab.
        waitFrames(() -> home.user != null && home.user.status == 2 && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(home.findViewById(R.id.repay_tab).isSelected());
        // Without a loan no plan view is built.
        assertNull(find(content, RepaymentPlanView.class));
        find(content, LoadingView.class).findViewById(R.id.repay_home_button).performClick();
        assertTrue(home.findViewById(R.id.home_tab).isSelected());
        // Waits again until the latest dialog is closed after the switch to the home tab.
        waitFrames(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void goingToRepayRefusesWhileAnEarlierInstallmentIsOpenElseOpensRepayActivity() throws Exception {
        int loanId = server.lend(PHONE, 3000, 3);
        openRepayTab();
        RepaymentPlanView plan = waitForPlan();
        ViewPager pager = (ViewPager) plan.findViewById(R.id.repayment_pager);
        JSONArray inst = installments();

        // Passing false jumps without animation; idle() then runs the posted layout so the third
        // card exists.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        card(pager, inst.getJSONObject(2).getString("paymentDueDate")).findViewById(R.id.btn_go_repay).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        // Installment 1 is still open, so the third is refused with a dialog naming installment 1.
        assertEquals("当前有第1期未还\n请先完成第1期还款", latestDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        // The refused click started no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The first unpaid installment: the details are reloaded and RepayActivity opens.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        card(pager, inst.getJSONObject(0).getString("paymentDueDate")).findViewById(R.id.btn_go_repay).performClick();
        Intent[] next = new Intent[1];
        // The activity starts only after the details are reloaded, so this polls; the array keeps
        // the polled intent because getNextStartedActivity removes it from the queue.
        Async.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(RepayActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(loanId, next[0].getIntExtra("loanId", -1));
        // The intent carries the loan id and installment number 1.
        assertEquals(1, next[0].getIntExtra("no", -1));

        // An installment being paid refuses the later ones too.
        JSONObject details = server.user(PHONE).getJSONObject("details");
        // Status 3 on the first repayment is the in-progress case; the changed details are handed
        // to the plan directly rather than through the server.
        details.getJSONArray("repayments").getJSONObject(0).put("status", 3);
        plan.setUser(ApplicationStatus.fromJson(details));
        // Gives the plan time to rebuild its cards from the new user before paging.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        card(pager, inst.getJSONObject(1).getString("paymentDueDate")).findViewById(R.id.btn_go_repay).performClick();
        // The message now names installment 1 as being paid and asks for a later refresh.
        assertEquals("当前有第1期正在还款中\n请稍后刷新重试", latestDialogMessage());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
