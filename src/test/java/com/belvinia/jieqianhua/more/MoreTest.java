/*
 * Exercises HomeActivity's more tab and the screens it opens, with ServerRule as the backend and
 * signIn storing a session for PHONE. openMoreTab builds the home screen, clicks the more tab and
 * empties the queue of started activities. After that, each click() sees only the intent its own
 * click produced. Where server data is involved, the tests wait with Async.waitFor on view state
 * and then compare it with records read back from ServerRule, such as the isRead flags summed by
 * readNotices. The notice and feedback tests follow the badge, the tab title and the lists through
 * marking notices read, sending feedback and receiving a reply.
 */
package com.belvinia.jieqianhua.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.activity.BonusActivity;
import com.belvinia.jieqianhua.activity.CardActivity;
import com.belvinia.jieqianhua.activity.HelpActivity;
import com.belvinia.jieqianhua.activity.HistoryLoanActivity;
import com.belvinia.jieqianhua.activity.LockSetupActivity;
import com.belvinia.jieqianhua.activity.LoginRegisterActivity;
import com.belvinia.jieqianhua.activity.SettingActivity;
import com.belvinia.jieqianhua.activity.ShareActivity;
import com.belvinia.jieqianhua.home.HomeActivity;
import com.belvinia.jieqianhua.message.MessageActivity;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.testutil.Async;
import com.belvinia.jieqianhua.testutil.ServerRule;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The more tab, settings, and the message centre (notices and feedback) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    /**
     * The tab shows this number masked to its first three and last four digits, 138****5678.
     */
    private static final String PHONE = "13812345678";

    /**
     * As a JUnit rule, ServerRule's setup and teardown wrap every test in this class.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Kept so the notice test can pause and resume the home screen to make it load the badge
     * again.
     */
    private ActivityController<HomeActivity> homeController;
    private HomeActivity home;

    @Before
    public void freshPrefs() {
        UserPrefs.prefs = null;
        UserPrefs.editor = null;
        // Grants phone state and both location permissions to the application before any screen is
        // built, so permission checks in these tests pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void signIn() throws Exception {
        server.signIn(RuntimeEnvironment.getApplication(), PHONE, "abc12345");
    }

    /** HomeActivity with its more tab in front and no screen started yet. */
    private void openMoreTab() {
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeController.get();
        home.findViewById(R.id.more_tab).performClick();
        // getNextStartedActivity removes the intent it returns, so the loop drains the queue and
        // stops at null.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drop what the home tab started
        }
    }

    /** Clicks an item of the more tab and returns the screen it started, or null. */
    private Intent click(int id) {
        // Returns null for an item that starts nothing, which is how the signed-out test shows
        // that items are closed.
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Checks the intent's target first, so a wrong screen fails here with its name rather than as
     * a cast error later.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private MessageActivity openMessages() {
        return open(MessageActivity.class, click(R.id.mine_oop_message));
    }

    /**
     * Sums each notice's isRead, 0 or 1, so the result is the number read, e.g. 1 after one of the
     * two welcome notices is opened.
     */
    private int readNotices() throws Exception {
        JSONArray notices = server.user(PHONE).getJSONArray("notices");
        int read = 0;
        for (int i = 0; i < notices.length(); i++) {
            read += notices.getJSONObject(i).getInt("isRead");
        }
        return read;
    }

    @Test
    public void signedOutOnlySignInShareAndHelpOpen() {
        openMoreTab();
        assertEquals("注册/登录", text(home, R.id.mine_oop_phone));
        // Signed out, the bonus item is not clickable, and the money, card and message items start
        // nothing, while the badge stays hidden.
        assertFalse(home.findViewById(R.id.mine_oop_bonus).isClickable());
        assertNull(click(R.id.mine_oop_bonus));
        assertNull(click(R.id.mine_oop_money));
        assertNull(click(R.id.mine_oop_card));
        assertNull(click(R.id.mine_oop_message));
        assertEquals(View.GONE, home.findViewById(R.id.mine_oop_icon1).getVisibility());
        assertEquals(LoginRegisterActivity.class.getName(), click(R.id.mine_oop_head_info).getComponent().getClassName());
        assertEquals(ShareActivity.class.getName(), click(R.id.mine_oop_share).getComponent().getClassName());
        assertEquals(HelpActivity.class.getName(), click(R.id.mine_oop_help).getComponent().getClassName());
    }

    @Test
    public void signedInItemsOpenTheirScreensAndTheBadgeCountsUnreadNotices() throws Exception {
        // signIn runs before openMoreTab, so the tab is built with the session already stored.
        signIn();
        openMoreTab();
        assertEquals("138****5678", text(home, R.id.mine_oop_phone));
        // Two welcome notices, both unread: MessageCountLoader brings the count in.
        Async.waitFor(() -> "2".equals(text(home, R.id.mine_oop_icon1)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.mine_oop_icon1).getVisibility());
        assertEquals(2, UserPrefs.getMessageCount(home));
        // Signed in, the head area no longer starts the sign-in screen.
        assertNull(click(R.id.mine_oop_head_info));
        assertEquals(BonusActivity.class.getName(), click(R.id.mine_oop_bonus).getComponent().getClassName());
        assertEquals(HistoryLoanActivity.class.getName(), click(R.id.mine_oop_money).getComponent().getClassName());
        assertEquals(CardActivity.class.getName(), click(R.id.mine_oop_card).getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(), click(R.id.mine_oop_message).getComponent().getClassName());
    }

    @Test
    public void settingsSwitchPushAndOpenTheLockSetup() throws Exception {
        signIn();
        openMoreTab();
        // The settings click passes home.user as the "user" extra, so the test waits until it has
        // loaded.
        Async.waitFor(() -> home.user != null);
        home.mToolBarHelper.menuView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(intent.getExtras().get("user"));
        SettingActivity settings = open(SettingActivity.class, intent);

        CompoundButton push = (CompoundButton) settings.findViewById(R.id.setting_push_switch);
        // Push starts on. Each click flips it and stores "OFF" or "ON" under PUSH_SWITCH, so three
        // clicks from on leave it off, as the rebuilt screen shows.
        assertTrue(push.isChecked());
        push.performClick();
        assertEquals("OFF", UserPrefs.getPrefs(settings).getString("PUSH_SWITCH", null));
        push.performClick();
        assertEquals("ON", UserPrefs.getPrefs(settings).getString("PUSH_SWITCH", null));
        push.performClick();
        // The choice holds when the screen is opened again.
        settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertFalse(((CompoundButton) settings.findViewById(R.id.setting_push_switch)).isChecked());

        settings.findViewById(R.id.setting_lock).performClick();
        assertEquals(LockSetupActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noticesAreMarkedReadOneAndAllWithTheBadgeFollowing() throws Exception {
        signIn();
        openMoreTab();
        // Waiting for the badge first ensures both unread notices are counted before the message
        // centre opens.
        Async.waitFor(() -> "2".equals(text(home, R.id.mine_oop_icon1)));
        MessageActivity messages = openMessages();
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.messages_recycler_view);
        // Both notices must be loaded and the first row laid out before its view holder exists to
        // be clicked.
        Async.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, messages.findViewById(R.id.empty_view).getVisibility());
        // The notice tab carries the unread count in brackets and drops them at zero, as after the
        // mark-all step below.
        assertEquals("通知(2)", text(messages, R.id.message_tab_notice));

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(first.findViewById(R.id.action).isEnabled());
        // Opening one notice updates the tab title and UserPrefs at once; the server's isRead flag
        // follows later, hence the wait.
        first.performClick();
        assertEquals("通知(1)", text(messages, R.id.message_tab_notice));
        assertEquals(1, UserPrefs.getMessageCount(messages));
        Async.waitFor(() -> readNotices() == 1);
        // Pausing and resuming the home screen makes it load the badge again, now 1.
        homeController.pause().resume();
        Async.waitFor(() -> "1".equals(text(home, R.id.mine_oop_icon1)));

        // The toolbar subtitle marks every notice read: both server flags set, the count 0, and
        // the badge hidden after the next resume.
        messages.mToolBarHelper.subtitleView.performClick();
        Async.waitFor(() -> readNotices() == 2 && "通知".equals(text(messages, R.id.message_tab_notice)));
        assertEquals(0, UserPrefs.getMessageCount(messages));
        homeController.pause().resume();
        Async.waitFor(() -> home.findViewById(R.id.mine_oop_icon1).getVisibility() == View.GONE);
    }

    @Test
    public void feedbackIsSentAndShownWithTheReply() throws Exception {
        signIn();
        openMoreTab();
        MessageActivity messages = openMessages();
        messages.findViewById(R.id.message_tab_feedback).performClick();
        ListView list = (ListView) messages.findViewById(R.id.feedback_listView);
        // A new user has no feedback yet, so the empty view is the first state to wait for.
        Async.waitFor(() -> messages.findViewById(R.id.feedback_emptyView).getVisibility() == View.VISIBLE);
        EditText input = (EditText) messages.findViewById(R.id.feedback_input);
        View send = messages.findViewById(R.id.feedback_sendBtn);
        input.setText("请问怎么还款？");
        send.performClick();

        // The ListView's adapter is a HeaderViewListAdapter; the rows come from the wrapped
        // adapter, so counts leave out headers and footers.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        Async.waitFor(() -> rows.getCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        // getView builds the row without a recycled view, so its texts can be read whether or not
        // the list has laid it out.
        View mine = rows.getView(0, null, list);
        assertEquals("我", ((TextView) mine.findViewById(R.id.feedback_item_title)).getText().toString());
        assertEquals("请问怎么还款？", ((TextView) mine.findViewById(R.id.feedback_item_content)).getText().toString());
        // After sending, the input is cleared and send is disabled again because the box is empty.
        assertEquals("", input.getText().toString());
        assertFalse(send.isEnabled());

        // The reply is added on the server side; a fresh MessageActivity loads the list anew, with
        // two rows: the question, then the reply.
        ServerRule.admin("reply", PHONE, "客服小李", "您好，请在还款页还款。");
        MessageActivity again = openMessages();
        again.findViewById(R.id.message_tab_feedback).performClick();
        ListAdapter reloaded = ((HeaderViewListAdapter) ((ListView) again.findViewById(R.id.feedback_listView))
                .getAdapter()).getWrappedAdapter();
        Async.waitFor(() -> reloaded.getCount() == 2);
        View reply = reloaded.getView(1, null, list);
        assertEquals("客服小李", ((TextView) reply.findViewById(R.id.feedback_item_title)).getText().toString());
        assertEquals("您好，请在还款页还款。", ((TextView) reply.findViewById(R.id.feedback_item_content)).getText().toString());
    }

    @Test
    public void sendIsEnabledOnlyForTextThatIsNotBlank() throws Exception {
        signIn();
        openMoreTab();
        MessageActivity messages = openMessages();
        EditText input = (EditText) messages.findViewById(R.id.feedback_input);
        View send = messages.findViewById(R.id.feedback_sendBtn);
        assertFalse(send.isEnabled());
        // Spaces and a newline alone keep send disabled; text with spaces around it enables it.
        input.setText("  \n ");
        assertFalse(send.isEnabled());
        input.setText(" 你好 ");
        assertTrue(send.isEnabled());
        input.setText("");
        assertFalse(send.isEnabled());
    }
}
