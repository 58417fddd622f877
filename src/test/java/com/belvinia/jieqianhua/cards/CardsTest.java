/*
 * Checks the card list and card edit screens with Robolectric against the account that ServerRule
 * serves. Each test starts signed in with an approved account. That account already holds one
 * default card. Tests then bind more cards over HTTP, open CardActivity and poll with
 * Async.waitFor until the list adapter fills, because the load completes asynchronously.
 * Assertions read both the views and the user record that the rule returns as JSON. The last test
 * needs no server and checks only where PointView draws its dot.
 */
package com.belvinia.jieqianhua.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.activity.CardActivity;
import com.belvinia.jieqianhua.activity.CardEditActivity;
import com.belvinia.jieqianhua.apply.AddBankCardActivity;
import com.belvinia.jieqianhua.config.ApiUrls;
import com.belvinia.jieqianhua.fragments.apply.CardTipFragment;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.testutil.Async;
import com.belvinia.jieqianhua.testutil.ServerRule;
import com.belvinia.jieqianhua.widget.ConfirmDialog;
import com.belvinia.jieqianhua.widget.PointView;

import org.json.JSONArray;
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

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** My cards and a card against the server stand-in: the list, set default, three cards, add, retry. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    private static final String PHONE = "13800138111";

    /**
     * Per-test rule whose helpers sign in, approve, seed and read back the account used here.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Access token from sign-in, and bind puts it in the query string, so every bind must run
     * after signIn.
     */
    private String token;

    @Before
    public void signIn() throws Exception {
        // Nulling UserPrefs' static prefs and editor before signing in keeps a cached instance
        // from an earlier test out of this one.
        UserPrefs.prefs = null;
        UserPrefs.editor = null;
        token = server.signIn(RuntimeEnvironment.getApplication(), PHONE, "abc123456");
        server.approve(PHONE); // binds one default card
    }

    /** Binds a card as the add-card screen does. */
    private void bind(String number, String bankCode) throws Exception {
        // Posts the JSON body {number, bankCode, bankCityCode} straight to the bind endpoint
        // without going through any screen, and the city code is always 110100.
        HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.apiHost + "/user/bankCard/bind?access_token=" + token)
                .openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // try-with-resources closes the body stream before the response code is read, so the
        // request is complete when it is sent.
        try (OutputStream out = c.getOutputStream()) {
            out.write(new JSONObject().put("number", number).put("bankCode", bankCode).put("bankCityCode", "110100")
                    .toString().getBytes(StandardCharsets.UTF_8));
        }
        // A non-200 answer fails here instead of surfacing later as a wrong row count.
        assertEquals(200, c.getResponseCode());
    }

    private CardActivity openList() {
        // setup() runs the activity through create, start, resume and visible, which starts the
        // list load, so callers must wait on the adapter rather than read it at once.
        return Robolectric.buildActivity(CardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CardActivity.class)).setup().get();
    }

    @Test
    public void listsCardsAndSetsTheTappedOneDefault() throws Exception {
        // The approval card plus this one gives two rows, which is below the three that hide the
        // add button.
        bind("6227001234567890", "CCB");
        CardActivity list = openList();
        ListView listView = (ListView) list.findViewById(R.id.card_list_view);
        Async.waitFor(() -> listView.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, list.findViewById(R.id.add_card_button).getVisibility());

        // tap the second (not default) card
        listView.performItemClick(null, 1, 1);
        // Position 1 is the CCB card bound above, so the started intent must target
        // CardEditActivity for that card.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(CardEditActivity.class.getName(), started.getComponent().getClassName());
        CardEditActivity edit = Robolectric.buildActivity(CardEditActivity.class, started).setup().get();
        assertEquals("中国建设银行", ((TextView) edit.findViewById(R.id.bank_name_view)).getText().toString());
        // Only the last four digits show, after three masked groups: 6227001234567890 ends in
        // 7890.
        assertEquals("**** **** **** 7890", ((TextView) edit.findViewById(R.id.bank_num_view)).getText().toString());
        // The badge starts hidden because this card is not yet the default.
        assertEquals(View.GONE, edit.findViewById(R.id.default_view).getVisibility());

        // the menu opens the sheet; "set default" goes to the server and shows the badge
        edit.mToolBarHelper.menuView.performClick();
        edit.findViewById(R.id.delete).performClick();
        Async.waitFor(() -> edit.findViewById(R.id.default_view).getVisibility() == View.VISIBLE);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Result code 1 is what the edit screen sets after the change succeeds.
        assertEquals(1, shadowOf(edit).getResultCode());
        // The default flag moves on the server: index 0 (the approval card) drops to 0 and index 1
        // (the bound card) becomes 1, so one default remains.
        JSONArray cards = server.user(PHONE).getJSONArray("cards");
        assertEquals(0, cards.getJSONObject(0).getInt("defaultFlag"));
        assertEquals(1, cards.getJSONObject(1).getInt("defaultFlag"));
    }

    @Test
    public void threeCardsHideTheAddButton() throws Exception {
        // Two binds plus the approval card make three, and at that count the add button is hidden.
        bind("6227001234567890", "CCB");
        bind("6228481234567890123", "ABC");
        CardActivity list = openList();
        ListView listView = (ListView) list.findViewById(R.id.card_list_view);
        Async.waitFor(() -> listView.getAdapter().getCount() == 3);
        assertEquals(View.GONE, list.findViewById(R.id.add_card_button).getVisibility());
    }

    @Test
    public void addOpensTheTipWhileItIsOnElseTheAddScreen() throws Exception {
        CardActivity list = openList();
        list.findViewById(R.id.add_card_button).performClick();
        Async.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("tips") instanceof CardTipFragment);

        // commit() writes synchronously, so the very next click already reads CARD_TIP as false.
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_prefs_name_user", 0).edit()
                .putBoolean("CARD_TIP", false).commit();
        list.findViewById(R.id.add_card_button).performClick();
        assertEquals(AddBankCardActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedLoadOffersRetry() throws Exception {
        // a token no URL can carry: the request fails before it leaves
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_prefs_name_user", 0).edit()
                .putString("TOKEN", "bad\ntoken").commit();
        CardActivity list = openList();
        // The failed load shows a ConfirmDialog, and the wait is needed because the failure
        // arrives asynchronously.
        Async.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();

        // Restoring the real token before tapping retry lets the second load succeed with the one
        // approved card and close the dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_prefs_name_user", 0).edit()
                .putString("TOKEN", token).commit();
        clickButton(dialog, "重试");
        ListView listView = (ListView) list.findViewById(R.id.card_list_view);
        Async.waitFor(() -> listView.getAdapter().getCount() == 1);
        assertTrue(!dialog.isShowing());
    }

    /**
     * Clicks the child of confirm_buttons whose text equals label, and contentEquals compares
     * against the CharSequence without converting it. An AssertionError is thrown when no child
     * matches, so a renamed label fails loudly.
     */
    private static void clickButton(ConfirmDialog dialog, String label) {
        ViewGroup buttons = (ViewGroup) dialog.findViewById(R.id.confirm_buttons);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            TextView button = (TextView) buttons.getChildAt(i);
            if (label.contentEquals(button.getText())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    @Test
    public void theCardDotIsCentredInAWideView() {
        PointView dot = new PointView(RuntimeEnvironment.getApplication());
        dot.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        dot.layout(0, 0, 40, 20);
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        dot.draw(canvas);
        assertEquals(20f, shadowOf(canvas).getDrawnCircle(0).centerX, 0f);
        assertEquals(10f, shadowOf(canvas).getDrawnCircle(0).centerY, 0f);
    }
}
