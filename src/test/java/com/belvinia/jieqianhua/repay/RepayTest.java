/*
 * Tests RepayActivity for the first installment of a loan that ServerRule makes before each test:
 * 2000 in 3 installments for a freshly signed-in user. The page derives its payable amount from
 * the installment total and the largest coupon, and the tests compare it with the server's
 * installment record. The UnionPay tests register a package under the plugin's name and preset
 * PayPlugin's next result. They then wait for the ConfirmDialog message and check the
 * installment's status and the reported order. The Alipay test checks the transfer details against
 * the user's repay code and the clipboard.
 */
package com.belvinia.jieqianhua.repay;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.testutil.Async;
import com.belvinia.jieqianhua.testutil.ServerRule;
import com.belvinia.jieqianhua.widget.ConfirmDialog;
import com.plugin.PayPlugin;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

/** RepayActivity against the server stand-in: the payable amount, UnionPay through the SDK, Alipay. */
@RunWith(RobolectricTestRunner.class)
public class RepayTest {
    private static final String PHONE = "13800138009";
    /**
     * At most two decimals and no trailing zeros: 680.0 formats as "680", 676.666 as "676.67".
     */
    private static final DecimalFormat AMOUNT = new DecimalFormat("#.##");

    @Rule
    public ServerRule server = new ServerRule();

    private int loanId;

    @Before
    public void lend() throws Exception {
        UserPrefs.prefs = null;
        UserPrefs.editor = null;
        server.signIn(RuntimeEnvironment.getApplication(), PHONE, "abc123456");
        // Fee 20 per installment; the new user holds usable coupons of 5 and 10.
        loanId = server.lend(PHONE, 2000, 3);
    }

    /** Opens the page as the repay tab's card does, for the first installment. */
    private RepayActivity open() throws Exception {
        // loanId and no, 1 for the first installment, are the extras the page is opened with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepayActivity.class)
                .putExtra("loanId", loanId).putExtra("no", 1);
        RepayActivity activity = Robolectric.buildActivity(RepayActivity.class, intent).setup().get();
        // setup() returns before the amount has loaded; a non-empty payable text shows the server
        // data is in.
        Async.waitFor(() -> text(activity, R.id.payable).length() > 0);
        return activity;
    }

    private JSONObject firstInstallment() throws Exception {
        return server.user(PHONE).getJSONArray("loans").getJSONObject(0)
                .getJSONArray("installments").getJSONObject(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(RepayActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The latest ConfirmDialog on screen, or null. */
    private static ConfirmDialog confirm() {
        // Scanned from the newest, so the latest ConfirmDialog that is still showing wins over
        // older or closed ones.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof ConfirmDialog && shown.get(i).isShowing()) {
                return (ConfirmDialog) shown.get(i);
            }
        }
        return null;
    }

    private static boolean confirmSays(String message) {
        ConfirmDialog d = confirm();
        // False when no ConfirmDialog is showing; otherwise compares the dialog's confirm_message
        // text.
        return d != null && message.equals(text(d.getWindow().getDecorView(), R.id.confirm_message));
    }

    /**
     * Registers a package under the plugin's package name and the given version, so the page finds
     * the plugin installed.
     */
    private static void installPlugin(String version) {
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = "com.unionpay.uppay";
        plugin.versionName = version;
        plugin.applicationInfo = new ApplicationInfo();
        plugin.applicationInfo.packageName = plugin.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(plugin);
    }

    @Test
    public void payableTakesTheLargestCouponAndTheFullTotalWithoutOne() throws Exception {
        RepayActivity activity = open();
        double total = firstInstallment().getDouble("total");
        // With coupons of 5 and 10 the larger one applies: for a total of 690 the page shows ￥680.
        assertEquals("￥" + AMOUNT.format(total - 10), text(activity, R.id.payable));

        // Tapping the chosen coupon drops it.
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.envelope_list);
        list.expandGroup(0);
        // Running the main looper lays out the expanded children so their views exist.
        shadowOf(getMainLooper()).idle();
        int chosen = -1;
        // Child 0 is the group header; coupon rows start at 1, and the chosen one has the ic_sure
        // background.
        for (int i = 1; i < list.getChildCount(); i++) {
            View check = list.getChildAt(i).findViewById(R.id.check);
            if (shadowOf(check.getBackground()).getCreatedFromResId() == R.drawable.ic_sure) {
                chosen = i;
            }
        }
        assertTrue(text(list.getChildAt(chosen), R.id.label).endsWith("￥10.0"));
        // The view and its position in the list are passed, with chosen - 1 as the id, the row's
        // index among the coupons.
        list.performItemClick(list.getChildAt(chosen), chosen, chosen - 1);
        // Without a coupon the full total shows, as Java's default double text rather than AMOUNT,
        // e.g. ￥690.0.
        assertEquals("￥" + total, text(activity, R.id.payable));
    }

    @Test
    public void unionPaySuccessReportsTheOrderAndTheInstallmentIsPaid() throws Exception {
        installPlugin("3.2.2");
        // Set before open(), so the plugin answers the next payment with success.
        PayPlugin.setNextResult("success");
        RepayActivity activity = open();
        double total = firstInstallment().getDouble("total");

        activity.findViewById(R.id.id_submit_button).performClick();
        Async.waitFor(() -> confirmSays("支付成功"));
        // Status 1 marks the installment paid, and the order made by the fragment tagged "rese"
        // carries the discounted amount.
        assertEquals(1, firstInstallment().getInt("status"));
        UnionPayRepayFragment f = (UnionPayRepayFragment) activity.getSupportFragmentManager().findFragmentByTag("rese");
        assertEquals(total - 10, server.order(f.orderId).getDouble("amount"), 0.001);
    }

    @Test
    public void unionPayCancelToastsAndFailSaysSoAndTheInstallmentStaysDue() throws Exception {
        installPlugin("3.2.2");
        RepayActivity activity = open();

        activity.findViewById(R.id.id_submit_button).performClick();
        // With no result preset, the first payment ends cancelled and only a toast shows.
        Async.waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        PayPlugin.setNextResult("fail");
        activity.findViewById(R.id.id_submit_button).performClick();
        Async.waitFor(() -> confirmSays("支付失败"));
        // After both a cancel and a fail, the installment's status is still 0.
        assertEquals(0, firstInstallment().getInt("status"));
    }

    @Test
    public void withoutThePluginSubmitOffersTheBundledInstaller() throws Exception {
        RepayActivity activity = open();

        activity.findViewById(R.id.id_submit_button).performClick();
        // With no plugin package present, submit asks at once, so no wait is needed.
        assertTrue(confirmSays("完成支付需要安装银联支付控件，是否安装？"));
        ViewGroup buttons = (ViewGroup) confirm().findViewById(R.id.confirm_buttons);
        // The first button accepts: the page writes the bundled APK into its files directory and
        // starts a view intent with the package-archive type.
        buttons.getChildAt(0).performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(activity.getFilesDir(), "UPPayPluginEx.apk").length() > 0);
    }

    @Test
    public void alipayShowsTheTransferDetailsAndCopiesTheCode() throws Exception {
        RepayActivity activity = open();
        double total = firstInstallment().getDouble("total");

        activity.findViewById(R.id.id_alipay_button).performClick();
        activity.findViewById(R.id.id_submit_button).performClick();
        // The Alipay details arrive after the submit, so the account view may not exist yet; the
        // wait checks for it before reading its text.
        Async.waitFor(() -> activity.findViewById(R.id.account) != null && text(activity, R.id.account).length() > 0);
        String code = server.user(PHONE).getString("repayCode");
        assertEquals(code, text(activity, R.id.code));
        assertEquals(AMOUNT.format(total - 10), text(activity, R.id.amount));
        assertTrue(text(activity, R.id.desc).contains(code));

        // The copied clip holds the code alone, and a toast confirms the copy.
        activity.findViewById(R.id.copy_code_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("核对码已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }
}
