/*
 * Tests the gesture lock screens by drawing on pattern_view with synthetic touch events. It reads
 * back the dot backgrounds, the hint text, toasts and UserPrefs. Each test first stores a phone
 * number, which the unlock screen shows masked. The setup test takes LockSetupActivity through a
 * drawing that is too short, a mismatched pair and a matching pair. The unlock tests preset the
 * lock key, and sometimes the tries left. They then check the hint, the way home, and the sign-out
 * that clears the key and the phone.
 */
package com.belvinia.jieqianhua.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.activity.LockActivity;
import com.belvinia.jieqianhua.activity.LockSetupActivity;
import com.belvinia.jieqianhua.activity.LoginRegisterActivity;
import com.belvinia.jieqianhua.home.HomeActivity;
import com.belvinia.jieqianhua.prefs.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Gesture lock: setting a pattern and unlocking with it. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {

    @Before
    public void freshPrefs() {
        // UserPrefs caches the preferences of the first context it saw: drop the previous test's.
        UserPrefs.prefs = null;
        UserPrefs.editor = null;
        // The lock screen shows this number masked as 138****5678.
        UserPrefs.setPhone(RuntimeEnvironment.getApplication(), "13812345678");
    }

    /** Drags a finger over the given cells (row * 3 + column) of the pattern view. */
    static void draw(Activity activity, int... cells) {
        View view = activity.findViewById(R.id.pattern_view);
        // The view is split into a 3 by 3 grid: cell c has column c % 3 and row c / 3, so cell 5
        // is centred at (2.5w, 1.5h).
        float w = view.getWidth() / 3f;
        float h = view.getHeight() / 3f;
        // All events share one down time and are spaced 10 ms apart, so the view sees them as one
        // gesture.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, (c % 3 + .5f) * w, (c / 3 + .5f) * h, 0);
            view.dispatchTouchEvent(e);
            // Returns the event to MotionEvent's pool once it has been dispatched.
            e.recycle();
        }
    }

    /**
     * A dot counts as lit when its background was made from the active dot drawable.
     */
    private static boolean lit(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId()
                == R.drawable.lockpattern_common_dot_active;
    }

    private static String hint(Activity activity) {
        return ((TextView) activity.findViewById(R.id.hint_text)).getText().toString();
    }

    @Test
    public void setupTakesTwoEqualDrawingsOfFourDotsOrMore() {
        LockSetupActivity activity = Robolectric.buildActivity(LockSetupActivity.class).setup().get();

        draw(activity, 0, 1, 2);
        // Three dots are refused with a toast, and no dot is left lit.
        assertEquals("请最少连接4个点", ShadowToast.getTextOfLatestToast());
        assertTrue(!lit(activity, R.id.iv_pattern_0));

        draw(activity, 0, 4, 8, 5);
        // A valid first drawing stays lit, and the hint asks for it to be drawn again.
        assertTrue(lit(activity, R.id.iv_pattern_4) && !lit(activity, R.id.iv_pattern_3));
        assertEquals(activity.getString(R.string.second_setup_lock_hint_text), hint(activity));

        // A different second drawing starts the setup over.
        draw(activity, 0, 4, 8, 7);
        assertEquals(activity.getString(R.string.lock_two_times_not_equal), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.origin_setup_lock_hint_text), hint(activity));
        assertEquals("NONE", UserPrefs.getLockKey(activity));

        // 0 to 2 passes over 1, which joins the drawing on the way.
        draw(activity, 0, 2, 5, 8);
        draw(activity, 0, 1, 2, 5, 8);
        // The stored key is the dot digits joined without separators, here 01258.
        assertEquals("01258", UserPrefs.getLockKey(activity));
        assertEquals(activity.getString(R.string.setup_lock_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlockCountsMissesAndTheRightPatternGoesHome() {
        UserPrefs.setLockKey(RuntimeEnvironment.getApplication(), "0125");
        LockActivity activity = Robolectric.buildActivity(LockActivity.class).setup().get();
        // Before any try, the hint shows the stored phone, masked.
        assertEquals("138****5678", hint(activity));

        draw(activity, 0, 1, 2, 4);
        // A miss leaves 4 tries, and the stored value is the number of tries left.
        assertEquals("还可以再试 4 次", hint(activity));
        assertEquals(4, UserPrefs.getLockTries(activity));

        draw(activity, 0, 1, 2, 5);
        // The right pattern puts the count back to 5 and opens HomeActivity.
        assertEquals(5, UserPrefs.getLockTries(activity));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static void assertSignedOut(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), next.getComponent().getClassName());
        // The sign-in screen starts with FLAG_ACTIVITY_CLEAR_TASK, while the lock key and phone
        // are both back to NONE.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("NONE", UserPrefs.getLockKey(activity));
        assertEquals("NONE", UserPrefs.getPhone(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lastMissSignsOut() {
        UserPrefs.setLockKey(RuntimeEnvironment.getApplication(), "0125");
        // With one try left, the next miss is the last.
        UserPrefs.setLockTries(RuntimeEnvironment.getApplication(), 1);
        LockActivity activity = Robolectric.buildActivity(LockActivity.class).setup().get();

        draw(activity, 3, 4, 5, 8);
        assertEquals("此账号已注销", ShadowToast.getTextOfLatestToast());
        assertSignedOut(activity);
    }

    @Test
    public void forgetAsksThenSignsOut() {
        UserPrefs.setLockKey(RuntimeEnvironment.getApplication(), "0125");
        LockActivity activity = Robolectric.buildActivity(LockActivity.class).setup().get();

        activity.findViewById(R.id.forget_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup buttons = (ViewGroup) dialog.findViewById(R.id.confirm_buttons);
        // The second button is the one labelled 确定, and clicking it closes the dialog and signs
        // out.
        assertEquals("确定", ((TextView) buttons.getChildAt(1)).getText().toString());
        buttons.getChildAt(1).performClick();
        assertTrue(!dialog.isShowing());
        assertSignedOut(activity);
    }
}
