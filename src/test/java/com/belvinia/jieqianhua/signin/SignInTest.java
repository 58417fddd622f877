/*
 * Drives the login/register screen and the reset screen under Robolectric against the server
 * reached through ServerRule, whose state the rule resets before each test, while freshPrefs drops
 * the cached preferences of UserPrefs. Small helpers open an activity, fill fields, click views
 * and read the next started activity. sendCode and logIn wrap the asynchronous steps: they run the
 * main looper through waitFor until a toast or a started activity shows the server's answer.
 * Afterwards the tests read the server's side through ServerRule, such as the last code issued or
 * the user's stored fraud and footprint records, to check what the app sent.
 */
package com.belvinia.jieqianhua.signin;

import static com.belvinia.jieqianhua.testutil.Async.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.activity.HelpActivity;
import com.belvinia.jieqianhua.activity.LoginRegisterActivity;
import com.belvinia.jieqianhua.activity.ResetActivity;
import com.belvinia.jieqianhua.home.HomeActivity;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.testutil.ServerRule;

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

/** Sign-in, registration and password reset against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * A number the app's phone check accepts, unlike the 129-prefixed one in
     * rulesStopTheRequestWithTheirMessage; the server keys users and codes by it.
     */
    private static final String PHONE = "13912345678";

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void freshPrefs() {
        // UserPrefs caches the preferences of the first context it saw: drop the previous test's.
        UserPrefs.prefs = null;
        UserPrefs.editor = null;
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist and their
     * click listeners are set before a test touches them.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * peekNextStartedActivity leaves the intent in place, so waitFor can poll this and the
     * assertion after it still sees the same activity; null means nothing was started.
     */
    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Taps a code button, waits for the server's answer and returns the code it issued. */
    private String sendCode(Activity activity, int tab, int sentToast) throws Exception {
        // The reset screen takes the phone in a field of its own id, so the same helper serves
        // both screens.
        type(activity, activity instanceof ResetActivity ? R.id.reset_phone_text : R.id.phone_text, PHONE);
        click(activity, tab);
        // Both code buttons are checked right after the click, before the looper has run the
        // server's answer: while a code request is in flight neither can be tapped.
        assertFalse(activity.findViewById(R.id.phone_tab).isClickable());
        assertFalse(activity.findViewById(R.id.email_tab).isClickable());
        // The wait ends only on this exact toast; the code is then read from the server's record,
        // since the app never shows it.
        waitFor(() -> activity.getString(sentToast).equals(ShadowToast.getTextOfLatestToast()));
        return server.lastCode(PHONE);
    }

    /** Logs in on a fresh login screen; returns it once the server has answered. */
    private LoginRegisterActivity logIn(String password) throws Exception {
        LoginRegisterActivity activity = open(LoginRegisterActivity.class);
        type(activity, R.id.phone_text, PHONE);
        type(activity, R.id.password_text, password);
        // Clearing old toasts keeps a toast from an earlier step from ending the wait; the wait
        // then ends on either outcome, a started activity on success or a toast on failure.
        ShadowToast.reset();
        click(activity, R.id.submit_icon);
        waitFor(() -> nextStarted(activity) != null || ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    @Test
    public void sendCodeThenRegisterSignsIn() throws Exception {
        LoginRegisterActivity activity = open(LoginRegisterActivity.class);
        ((ViewGroup) activity.findViewById(R.id.toggle_panel)).getChildAt(1).performClick();
        TextView sms = (TextView) activity.findViewById(R.id.phone_tab);
        // The label is kept so it can be compared once the countdown has run out.
        CharSequence label = sms.getText();

        String code = sendCode(activity, R.id.phone_tab, R.string.sms_code_sent);
        // Once the code is sent, the button shows a countdown whose text ends with this literal
        // suffix.
        assertTrue(sms.getText().toString().endsWith("秒后重发"));
        // Running 61 s of main-looper time lets the countdown finish; the label and both buttons
        // then come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(label, sms.getText().toString());
        assertTrue(sms.isClickable() && activity.findViewById(R.id.email_tab).isClickable());

        type(activity, R.id.password_text, "abc123");
        // In register mode extra_text holds the code, so the submit below registers rather than
        // logs in.
        type(activity, R.id.extra_text, code);
        click(activity, R.id.submit_icon);
        waitFor(() -> nextStarted(activity) != null);
        assertEquals(HomeActivity.class.getName(), nextStarted(activity));
        // "NONE" is what getToken gives when no token is stored, as
        // wrongPasswordShowsTheServersMessage checks, so any other value means registration stored
        // one.
        assertNotEquals("NONE", UserPrefs.getToken(activity));
        assertTrue(activity.isFinishing());
        // Registration also created the user on the server.
        assertTrue(server.user(PHONE) != null);
    }

    @Test
    public void logInStoresTokensAndReportsFraudAndLocation() throws Exception {
        // The user is registered with this password before the app logs in.
        server.signIn(PHONE, "abc123");
        Context app = RuntimeEnvironment.getApplication();
        // Both permissions are granted; LocationClient catches SecurityException and then reports
        // no fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        // Enabling GPS puts it in the enabled providers LocationClient scans, and the simulated
        // fix gives it a last known location to hand on.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);

        LoginRegisterActivity activity = logIn("abc123");
        assertEquals(HomeActivity.class.getName(), nextStarted(activity));
        assertNotEquals("NONE", UserPrefs.getToken(activity));
        assertEquals(PHONE, UserPrefs.getPhone(activity));
        // Fraud and footprint reports reach the server after the login answer, so the test waits
        // until both arrays have an entry.
        waitFor(() -> {
            JSONObject user = server.user(PHONE);
            return user.getJSONArray("fraud").length() > 0 && user.getJSONArray("footprints").length() > 0;
        });
        JSONObject user = server.user(PHONE);
        assertEquals("login", user.getJSONArray("fraud").getJSONObject(0).getString("event"));
        JSONArray footprints = user.getJSONArray("footprints");
        assertEquals("start", footprints.getJSONObject(0).getString("eventKey"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        server.signIn(PHONE, "abc123");
        LoginRegisterActivity activity = logIn("abc124");
        // The toast carries the server's message word for word; nothing is started and no token is
        // stored.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));
        assertEquals("NONE", UserPrefs.getToken(activity));
    }

    @Test
    public void resetThenLogInWithTheNewPassword() throws Exception {
        server.signIn(PHONE, "abc123");
        ResetActivity reset = open(ResetActivity.class);
        // On the reset screen the second code button, email_tab, is used and confirms with
        // voice_code_sent.
        String code = sendCode(reset, R.id.email_tab, R.string.voice_code_sent);
        type(reset, R.id.extra_text, code);
        type(reset, R.id.new_password_text, "xyz789");
        click(reset, R.id.submit_button);
        // The reset screen finishes once the server accepts the new password.
        waitFor(reset::isFinishing);
        assertEquals(reset.getString(R.string.reset_success), ShadowToast.getTextOfLatestToast());

        // Logging in with the new password reaching HomeActivity proves the server stored it.
        assertEquals(HomeActivity.class.getName(), nextStarted(logIn("xyz789")));
    }

    @Test
    public void rulesStopTheRequestWithTheirMessage() {
        LoginRegisterActivity activity = open(LoginRegisterActivity.class);
        // Each row is phone, password and expected toast: empty phone, a number with a rejected
        // prefix, a five-character password, and a password with an underscore.
        String[][] cases = {
                {"", "abc123", activity.getString(R.string.null_phone_hint)},
                {"12912345678", "abc123", activity.getString(R.string.wrong_phone_hint)},
                {PHONE, "abc12", activity.getString(R.string.password_hint)},
                {PHONE, "abc_123", "密码不可包含特殊字符"},
        };
        for (String[] c : cases) {
            type(activity, R.id.phone_text, c[0]);
            type(activity, R.id.password_text, c[1]);
            click(activity, R.id.submit_icon);
            // No waitFor here: each rule answers at once with its toast, before any request is
            // sent.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Registration also wants the code; the reset screen says so in its own words.
        ((ViewGroup) activity.findViewById(R.id.toggle_panel)).getChildAt(1).performClick();
        type(activity, R.id.password_text, "abc123");
        click(activity, R.id.submit_icon);
        // In register mode a missing code is reported even though phone and password pass.
        assertEquals(activity.getString(R.string.null_code_hint), ShadowToast.getTextOfLatestToast());

        ResetActivity reset = open(ResetActivity.class);
        type(reset, R.id.reset_phone_text, PHONE);
        type(reset, R.id.new_password_text, "abc123");
        click(reset, R.id.submit_button);
        // The reset screen uses its own string for a missing code and stays open.
        assertEquals(reset.getString(R.string.empty_code_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
        // None of the blocked submits on the login screen started an activity.
        assertNull(nextStarted(activity));
    }

    @Test
    public void toggleAndLinks() {
        LoginRegisterActivity activity = open(LoginRegisterActivity.class);
        View codeRow = activity.findViewById(R.id.login_panel);
        View forgot = activity.findViewById(R.id.forgot_link);
        ViewGroup toggle = (ViewGroup) activity.findViewById(R.id.toggle_panel);
        // Login mode starts with the code row hidden.
        assertEquals(View.GONE, codeRow.getVisibility());

        toggle.getChildAt(1).performClick();
        // Visibility is read only after 400 ms of main-looper time have run following the toggle
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, codeRow.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.register_panel).getVisibility());
        // The forgot link is hidden in register mode and comes back in login mode.
        assertEquals(View.GONE, forgot.getVisibility());

        toggle.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, codeRow.getVisibility());
        assertEquals(View.VISIBLE, forgot.getVisibility());

        // The clear button is clicked here, but nothing about its effect is asserted.
        click(activity, R.id.clear_button);
        click(activity, R.id.forgot_link);
        // getNextStartedActivity removes the intent it returns, so each following click's activity
        // is read in turn.
        assertEquals(ResetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.help_button);
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // The help screen gets the agreement address in the "URL" extra.
        assertEquals("https://www.lendapp.example/regAgreement", help.getStringExtra("URL"));
        click(activity, R.id.skip_icon);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Skipping opens HomeActivity and finishes the login screen.
        assertTrue(activity.isFinishing());
    }
}
