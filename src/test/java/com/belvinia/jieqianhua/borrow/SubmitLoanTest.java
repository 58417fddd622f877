/*
 * Exercises the loan form, SubmitLoanActivity, reached from the home tab of a signed-in user at
 * status 2, against the ServerRule. openForm signs in, approves, marks 1000 of the credit line
 * used, gives a location fix, then builds HomeActivity, clicks its borrow button and builds the
 * form from the intent that started. Tests then drive the seek bars and the hold-to-repeat step
 * buttons, the agreement tick and protocol link, the confirm dialog fragment tagged "submit", and
 * the submit itself, checking the server record, toasts and dialogs afterwards. Each test first
 * resets preferences, stops location work and grants phone-state and location permissions.
 */
package com.belvinia.jieqianhua.borrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.activity.HelpActivity;
import com.belvinia.jieqianhua.activity.SubmitLoanActivity;
import com.belvinia.jieqianhua.home.HomeActivity;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.testutil.Async;
import com.belvinia.jieqianhua.testutil.LocationFix;
import com.belvinia.jieqianhua.testutil.ServerRule;
import com.belvinia.jieqianhua.util.LocationService;
import com.belvinia.jieqianhua.widget.ConfirmDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

/** Borrowing: the form opened from the home tab at status 2, the confirm dialog, the submit. */
@RunWith(RobolectricTestRunner.class)
public class SubmitLoanTest {
    private static final String PHONE = "13800002222";

    @Rule
    public ServerRule server = new ServerRule();

    private Application app;
    /**
     * Kept so the submit test can pause and resume the home screen after the form finishes.
     */
    private ActivityController<HomeActivity> homeController;
    /**
     * Set by openForm; every helper reads its views from it.
     */
    private SubmitLoanActivity form;

    @Before
    public void freshState() {
        UserPrefs.prefs = null;
        UserPrefs.editor = null;
        // Location work left from an earlier test is stopped, since the static service outlives a
        // single test.
        LocationService.stopLocation();
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the form's phone-state and location lookups meet no refused
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Signed in at status 2 with 4000 of a 5000 credit line unused; borrows from the home tab. */
    private void openForm() throws Exception {
        server.signIn(app, PHONE, "pass1234");
        server.approve(PHONE);
        // 1000 used leaves 4000 free, the top of the amount bar checked below.
        server.set(PHONE, "usedCreditLine", 1000);
        // The latitude of this fix is what the submit test finds stored on the server.
        LocationFix.give(app);
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        // The borrow button is clicked only once the user has loaded at status 2.
        Async.waitFor(() -> home.user != null && home.user.status == 2);
        home.findViewById(R.id.btn_button).performClick();
        Intent[] next = new Intent[1];
        // Intents for other activities are taken off the queue and skipped until the one for
        // SubmitLoanActivity appears.
        Async.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(SubmitLoanActivity.class.getName()));
        // Building from the same intent hands its extras to the form.
        form = Robolectric.buildActivity(SubmitLoanActivity.class, next[0]).setup().get();
    }

    private SeekBar bar(int id) {
        return (SeekBar) form.findViewById(id);
    }

    /**
     * One event with the current uptime as both down and event time, at (0,0), dispatched straight
     * to the view; press and release can then be timed by idling the looper between them.
     */
    private void touch(int id, int action) {
        long now = SystemClock.uptimeMillis();
        form.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
    }

    /** Ticks the agreement and opens the confirm dialog; returns its view. */
    private View confirm() {
        // The agreement is ticked first; without it submit only shows a toast, as a later test
        // checks.
        form.findViewById(R.id.agreementCheck).performClick();
        form.findViewById(R.id.submit).performClick();
        // Idling runs the pending fragment transaction, so the dialog fragment can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("submit");
        return dialog.getView();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void tickAllFour(View dialog) {
        // Each row click toggles its box, so one pass from all unticked ticks all four.
        for (int row : new int[]{R.id.rowFirst, R.id.rowSecond, R.id.rowThird, R.id.rowFourth}) {
            dialog.findViewById(row).performClick();
        }
    }

    @Test
    public void seekBarsAreBoundedByTheUnusedCreditAndTheStepsRepeatWhileHeld() throws Exception {
        openForm();
        // The bar clamps MAX_VALUE to its maximum, giving 4000 and 3 months.
        bar(R.id.amountSeekBar).setProgress(Integer.MAX_VALUE);
        bar(R.id.durationSeekBar).setProgress(Integer.MAX_VALUE);
        assertEquals(4000, form.getAmount());
        assertEquals(3, form.getDuration());
        // Pressing plus at the top leaves the duration at 3.
        touch(R.id.duration_plus, MotionEvent.ACTION_DOWN);
        touch(R.id.duration_plus, MotionEvent.ACTION_UP);
        assertEquals(3, form.getDuration());

        bar(R.id.amountSeekBar).setProgress(0);
        bar(R.id.durationSeekBar).setProgress(0);
        // Progress 0 is the floor: 500 and 1 month.
        assertEquals(500, form.getAmount());
        assertEquals(1, form.getDuration());
        touch(R.id.amount_minus, MotionEvent.ACTION_DOWN);
        touch(R.id.amount_minus, MotionEvent.ACTION_UP);
        assertEquals(500, form.getAmount());
        touch(R.id.duration_plus, MotionEvent.ACTION_DOWN);
        touch(R.id.duration_plus, MotionEvent.ACTION_UP);
        assertEquals(2, form.getDuration());
        assertEquals("2个月", ((TextView) form.findViewById(R.id.durationText)).getText().toString());

        // Held for about a second: one step at once, then one at 400, 500, ..., 1000 ms.
        touch(R.id.amount_plus, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1050));
        touch(R.id.amount_plus, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(508, form.getAmount());
        assertEquals("￥508", ((TextView) form.findViewById(R.id.amountText)).getText().toString());
    }

    @Test
    public void theAgreementMustBeTickedBeforeTheConfirmDialogOpens() throws Exception {
        openForm();
        TextView protocol = (TextView) form.findViewById(R.id.protocolText);
        // The protocol link stays disabled until the agreement is ticked.
        assertFalse(protocol.isEnabled());
        form.findViewById(R.id.submit).performClick();
        assertEquals("请阅读并勾选《借款协议》", ShadowToast.getTextOfLatestToast());
        assertNull(form.getSupportFragmentManager().findFragmentByTag("submit"));

        form.findViewById(R.id.agreementCheck).performClick();
        assertTrue(protocol.isEnabled());
        protocol.performClick();
        Intent help = shadowOf(form).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // The link carries the token and the figures the form opens with, 4000 and 3 months.
        assertEquals("https://www.lendapp.example/loan/agreement?access_token=" + UserPrefs.getToken(form)
                + "&amount=4000&duration=3", help.getStringExtra("URL"));
    }

    @Test
    public void theConfirmDialogShowsTheFiguresAndSubmitsOnlyWithAllFourBoxes() throws Exception {
        openForm();
        // With progress 0 at 500, progress 2500 gives 3000.
        bar(R.id.amountSeekBar).setProgress(2500);
        View dialog = confirm();
        assertEquals("3个月", text(dialog, R.id.months));
        assertEquals("￥3000.0", text(dialog, R.id.amount));
        // 3000 at 2% a month over 3 months: 3000 * 0.02 * 1.02^3 / (1.02^3 - 1)
        assertEquals("￥1040.26", text(dialog, R.id.interest));
        // The first due date is one calendar month from today, formatted in the default locale.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(due.getTime()) + "(第一期)", text(dialog, R.id.date));

        View submit = dialog.findViewById(R.id.submit);
        tickAllFour(dialog);
        assertTrue(submit.isEnabled());
        // The row click unticks the third box and disables submit; the box itself ticks it again,
        // so row and box toggle one state.
        dialog.findViewById(R.id.rowThird).performClick();
        assertFalse(submit.isEnabled());
        dialog.findViewById(R.id.checkThird).performClick();
        assertTrue(submit.isEnabled());

        dialog.findViewById(R.id.img_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing dismisses the fragment once the looper is idled.
        assertNull(form.getSupportFragmentManager().findFragmentByTag("submit"));
    }

    @Test
    public void theConfirmDialogShowsTheFiguresWhereTheLocaleWritesADecimalComma() throws Exception {
        openForm();
        bar(R.id.amountSeekBar).setProgress(2500);
        Locale before = Locale.getDefault();
        // German writes a decimal comma, yet the expected text keeps the point, so the interest
        // must be formatted without the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("￥1040.26", text(confirm(), R.id.interest));
        } finally {
            // Restored in finally so a failure here leaves later tests in the old locale.
            Locale.setDefault(before);
        }
    }

    @Test
    public void aSubmittedLoanReachesTheServerAndTheStatusMovesOn() throws Exception {
        openForm();
        View dialog = confirm();
        tickAllFour(dialog);
        dialog.findViewById(R.id.submit).performClick();
        // A successful submit finishes the form.
        Async.waitFor(form::isFinishing);

        JSONObject user = server.user(PHONE);
        // Status 6 after the submit; the full 4000 taken moves used credit from 1000 to 5000.
        assertEquals(6, user.getInt("status"));
        JSONObject loan = user.getJSONArray("loans").getJSONObject(0);
        assertEquals(4000, loan.getDouble("amount"), 0);
        assertEquals(3, loan.getInt("duration"));
        assertEquals(5000, user.getDouble("usedCreditLine"), 0);
        assertEquals("22.54", user.getJSONObject("device").getString("locationLat"));
        assertTrue(UserPrefs.isRefreshUser(form));
        // The fraud and footprint records arrive later than the loan itself, so they are polled
        // for.
        Async.waitFor(() -> server.user(PHONE).getJSONArray("fraud").toString().contains("loan")
                && server.user(PHONE).getJSONArray("footprints").toString().contains("\"loan\""));

        // Back on the home screen the refresh flag reloads the status: the loan is being processed.
        homeController.pause().resume();
        Async.waitFor(() -> homeController.get().user != null && homeController.get().user.status == 6);
        assertFalse(UserPrefs.isRefreshUser(form));
    }

    @Test
    public void withoutALocationFixNothingIsSubmitted() throws Exception {
        openForm();
        LocationManager lm = (LocationManager) app.getSystemService(LocationManager.class);
        // With no last known GPS location the submit has no fix to send.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        View dialog = confirm();
        tickAllFour(dialog);
        dialog.findViewById(R.id.submit).performClick();
        Async.waitFor(() -> "定位失败，请检查网络或定位权限是否打开！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // Nothing reached the server: the status is still 2.
        assertEquals(2, server.user(PHONE).getInt("status"));
    }

    @Test
    public void anAmountOverTheCreditShowsTheServersError() throws Exception {
        openForm();
        // Meanwhile another loan used most of the credit line: 500 are left.
        server.set(PHONE, "usedCreditLine", 4500);
        View dialog = confirm();
        tickAllFour(dialog);
        dialog.findViewById(R.id.submit).performClick();
        Async.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("借款金额已超出今日出借资金，可借额度为500元",
                ((TextView) error.findViewById(R.id.confirm_message)).getText().toString());
        assertEquals(2, server.user(PHONE).getInt("status"));
        ((ViewGroup) error.findViewById(R.id.confirm_buttons)).getChildAt(0).performClick();
        assertTrue(form.isFinishing());
    }
}
