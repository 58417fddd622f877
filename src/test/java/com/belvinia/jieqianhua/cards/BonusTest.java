/*
 * Opens BonusActivity for a freshly signed-in user and checks its two pager pages of coupons,
 * current and history, through each page's list adapter. It also checks that the bonus tip flag
 * set before the test is cleared on opening, that the indicator tracks a pager drag, that the two
 * tabs switch pages, and that back starts HomeActivity.
 */
package com.belvinia.jieqianhua.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.activity.BonusActivity;
import com.belvinia.jieqianhua.home.HomeActivity;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.testutil.Async;
import com.belvinia.jieqianhua.testutil.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Coupons against the server stand-in: the current and the history page, the tip, back home. */
@RunWith(RobolectricTestRunner.class)
public class BonusTest {
    private static final String PHONE = "13800138113";

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void signIn() throws Exception {
        UserPrefs.prefs = null;
        UserPrefs.editor = null;
        // a new user holds two usable coupons and one expired
        server.signIn(RuntimeEnvironment.getApplication(), PHONE, "abc123456");
        // Set true here so that finding it false later shows the activity cleared it.
        UserPrefs.setBonusTip(RuntimeEnvironment.getApplication(), true);
    }

    /**
     * Null while the page's fragment has no view yet, which lets the wait below poll until both
     * pages are built.
     */
    private static ListAdapter page(ViewPager pager, int index) {
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        return view == null ? null : ((ListView) view.findViewById(R.id.envelope_list)).getAdapter();
    }

    private static String title(ListAdapter adapter, int position) {
        // Builds a fresh row view for the position with no parent and reads its title.
        return ((TextView) adapter.getView(position, null, null).findViewById(R.id.bonus_title)).getText().toString();
    }

    @Test
    public void showsCurrentAndHistoryCoupons() throws Exception {
        BonusActivity activity = Robolectric.buildActivity(BonusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BonusActivity.class)).setup().visible().get();
        // The default passed is true, so only a stored false makes this pass.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("shared_prefs_name_user", 0)
                .getBoolean("BONUS_TIP", true));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Both pages must have views before their adapters are counted.
        Async.waitFor(() -> page(pager, 0) != null && page(pager, 1) != null);
        assertEquals(2, page(pager, 0).getCount());
        assertEquals("新用户红包", title(page(pager, 0), 0));
        assertEquals("首次借款红包", title(page(pager, 0), 1));
        assertEquals(1, page(pager, 1).getCount());
        assertEquals("注册礼包", title(page(pager, 1), 0));

        // the indicator follows a drag of the pager by half the distance
        View indicator = activity.findViewById(R.id.indicator);
        float start = indicator.getX();
        pager.beginFakeDrag();
        pager.fakeDragBy(-100);
        // A drag of 100 px to the left moves the indicator 50 px right, within half a pixel.
        assertEquals(start + 50, indicator.getX(), 0.5f);
        pager.endFakeDrag();

        activity.findViewById(R.id.tab2).performClick();
        // Each tab selects its page directly.
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.tab1).performClick();
        assertEquals(0, pager.getCurrentItem());

        // Back starts HomeActivity rather than only closing this screen.
        activity.onBackPressed();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
