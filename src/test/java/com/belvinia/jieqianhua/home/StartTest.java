/*
 * Drives the app's start-up through Robolectric. launch() builds SplashActivity from the package's
 * launcher intent, advances the main looper two seconds and returns the intent the splash then
 * started. The tests set the stored values that decide the route: a FIRST_TIME entry in the device
 * store, a TOKEN in the user store, and the lock key through UserPrefs. They then check whether
 * the route leads to the guide, home or the lock. The last test builds HomeActivity directly and
 * switches tabs, checking the one child of the content container and the title.
 */
package com.belvinia.jieqianhua.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.activity.GuideActivity;
import com.belvinia.jieqianhua.activity.LockActivity;
import com.belvinia.jieqianhua.activity.SplashActivity;
import com.belvinia.jieqianhua.fragments.home.LoanHomeView;
import com.belvinia.jieqianhua.fragments.repay.RepayView;
import com.belvinia.jieqianhua.fragments.user.UserView;
import com.belvinia.jieqianhua.prefs.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: launcher → splash → guide on the first run, later home or lock; home's three tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Context app;

    /**
     * Runs before each test: clearing UserPrefs' static prefs and editor keeps one test's cached
     * state from reaching the next.
     */
    @Before
    public void freshPrefs() {
        UserPrefs.prefs = null;
        UserPrefs.editor = null;
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity and returns where its delay sends it. */
    private Intent launch() {
        // The manifest's launcher intent is passed, so SplashActivity gets the same intent a real
        // start would give it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Idling two seconds runs the splash's delayed step; getNextStartedActivity then returns
        // the intent it fired, or null if nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Writes the same "true" FIRST_TIME value that the guide's start button is checked to save, so
     * launch() goes past the guide.
     */
    private void setFirstTimeDone() {
        app.getSharedPreferences("shared_prefs_name_device", 0).edit().putString("FIRST_TIME", "true").commit();
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageStartsTheApp() {
        Intent next = launch();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        View start = guide.findViewById(R.id.start_button);
        // Four pages, indices 0 to 3: the start button is still hidden on page 2 and shows only on
        // the last page, 3.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, start.getVisibility());

        // One click saves the flag, starts HomeActivity and finishes the guide.
        start.performClick();
        assertEquals("true", app.getSharedPreferences("shared_prefs_name_device", 0).getString("FIRST_TIME", null));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterStartsReachTheLockOnlyForASignedInUserWithAPattern() {
        // Each launch() below adds one condition. A lock key alone still goes home; only when a
        // TOKEN is also in the user store does the splash send to LockActivity.
        setFirstTimeDone();
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());

        UserPrefs.setLockKey(app, "0,4,8,5");
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());

        app.getSharedPreferences("shared_prefs_name_user", 0).edit().putString("TOKEN", "t").commit();
        assertEquals(LockActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void eachTabShowsItsViewAndTitle() {
        setFirstTimeDone();
        // Built without an intent; the home tab is selected from the first frame.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View content = home.findViewById(R.id.home_content);
        TextView title = (TextView) home.findViewById(R.id.title);

        assertTrue(home.findViewById(R.id.home_tab).isSelected());
        // home_content holds one child at a time, and index 0 is the view of the current tab.
        assertTrue(((android.view.ViewGroup) content).getChildAt(0) instanceof LoanHomeView);
        assertEquals("借钱花", title.getText().toString());

        // No idling below: the repay tab's loading animation never ends.
        home.findViewById(R.id.repay_tab).performClick();
        assertTrue(((android.view.ViewGroup) content).getChildAt(0) instanceof RepayView);
        assertEquals("还款", title.getText().toString());

        home.findViewById(R.id.more_tab).performClick();
        assertTrue(((android.view.ViewGroup) content).getChildAt(0) instanceof UserView);
        assertEquals("更多", title.getText().toString());
        assertTrue(home.findViewById(R.id.more_tab).isSelected());

        // Switching back in code rather than by a click still swaps the loan view back in.
        home.selectTab(R.id.home_tab);
        assertTrue(((android.view.ViewGroup) content).getChildAt(0) instanceof LoanHomeView);
    }
}
