/*
 * Checks how API calls and ErrorHandler report to a ResponseCallback, using a Recorder that keeps
 * the last success body, or the error message and code. The token test makes a real request
 * through ApiRequests to ServerRule with a token it does not know. It then waits for the sign-out
 * effects in UserPrefs and for a broadcast. The other tests hand ErrorHandler VolleyErrors
 * directly, with a body or with none. The last test checks LoadingDialogManager across an activity
 * that is recreated.
 */
package com.belvinia.jieqianhua.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.testutil.Async;
import com.belvinia.jieqianhua.testutil.ServerRule;
import com.belvinia.jieqianhua.widget.LoadingDialogManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** ApiRequests against the server stand-in, and ErrorHandler's rules for failed requests. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    @Rule
    public ServerRule server = new ServerRule();

    private Activity activity;
    /**
     * JUnit builds a new test instance for every test, so each test gets its own Recorder and no
     * answer carries over.
     */
    private final Recorder answer = new Recorder();

    static final class Recorder extends ResponseCallback {
        JSONObject response;
        String message;
        /**
         * Integer rather than int, so null shows that onError was never called.
         */
        Integer code;

        @Override
        public void onError(String message, int code) {
            this.message = message;
            this.code = code;
        }

        @Override
        public void onSuccess(JSONObject response) {
            this.response = response;
        }
    }

    @Before
    public void setUp() {
        UserPrefs.prefs = null;
        UserPrefs.editor = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Wraps the body in a NetworkResponse, as a failed HTTP call delivers it, and passes it to a
     * new ErrorHandler.
     */
    private void fail(byte[] body) {
        new ErrorHandler(activity, answer).onErrorResponse(new VolleyError(new NetworkResponse(body)));
    }

    @Test
    public void anUnknownTokenSignsOutWithoutAnError() throws Exception {
        UserPrefs.setPhone(activity, "13800001234");
        activity.getSharedPreferences("shared_prefs_name_user", 0).edit().putString("TOKEN", "stale").commit();
        // The stale token also sits in the user store, so the user counts as signed in until the
        // server rejects it.
        ApiRequests.getWithTokenLoading(activity, "/user/v2/details", "stale", answer, false);
        Async.waitFor(() -> UserPrefs.isRefreshUser(activity));
        assertFalse(UserPrefs.isLoggedIn(activity));
        assertEquals("NONE", UserPrefs.getPhone(activity));
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals("com.jieqianhua.refresh_user", sent.get(sent.size() - 1).getAction());
        // The refusal signs the user out and broadcasts refresh_user, but onError is never
        // reached, so code stays null.
        assertNull(answer.code);
    }

    @Test
    public void code500UnparseableAndNoResponseHaveTheirOwnAnswers() {
        // Three cases follow. A JSON error with code 500 gives operate_error and 500; a body that
        // is not JSON gives operate_error and -2; no response at all gives error and -1.
        fail("{\"error\":{\"code\":500,\"message\":\"boom\"}}".getBytes());
        assertEquals(activity.getString(R.string.operate_error), answer.message);
        assertEquals(500, (int) answer.code);

        fail("<html>502</html>".getBytes());
        assertEquals(activity.getString(R.string.operate_error), answer.message);
        assertEquals(-2, (int) answer.code);

        new ErrorHandler(activity, answer).onErrorResponse(new NoConnectionError());
        assertEquals(activity.getString(R.string.error), answer.message);
        assertEquals(-1, (int) answer.code);
    }

    @Test
    public void aRecreatedScreenGetsALoadingDialogOfItsOwn() {
        // recreate() destroys the first activity and builds another; getInstance for the new one
        // must show its dialog on it, not on the destroyed one.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        LoadingDialogManager.getInstance(screen.get()).showLoading("");
        Activity recreated = screen.recreate().get();
        LoadingDialogManager.getInstance(recreated).showLoading("");
        Dialog shown = ShadowDialog.getLatestDialog();
        // The dialog's context is a wrapper, so its base context is the one compared with the new
        // activity.
        assertSame(recreated, ((ContextWrapper) shown.getContext()).getBaseContext());
        LoadingDialogManager.getInstance(recreated).dismissLoading();
    }
}
