/*
 * Checks HistoryLoanActivity's loan list for a signed-in account. A loan created with server.lend
 * must appear as one row with its amount and the server's lentTime, and the empty layout must be
 * hidden. An account with no loans shows the empty layout and gets no adapter at all. Prefs are
 * reset before sign-in, and each test polls with Async.waitFor because the load completes
 * asynchronously.
 */
package com.belvinia.jieqianhua.cards;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.activity.HistoryLoanActivity;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.testutil.Async;
import com.belvinia.jieqianhua.testutil.ServerRule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Loan history against the server stand-in: a row per received loan, the empty view when none. */
@RunWith(RobolectricTestRunner.class)
public class HistoryLoanTest {
    private static final String PHONE = "13800138112";

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void signIn() throws Exception {
        UserPrefs.prefs = null;
        UserPrefs.editor = null;
        server.signIn(RuntimeEnvironment.getApplication(), PHONE, "abc123456");
    }

    private HistoryLoanActivity open() {
        return Robolectric.buildActivity(HistoryLoanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryLoanActivity.class)).setup().get();
    }

    @Test
    public void showsAmountAndDateOfEachLoan() throws Exception {
        // The row must show the 2000 amount as ￥2000, with no decimals.
        server.lend(PHONE, 2000, 3);
        // The expected date is read back from the server record so the row text can be compared
        // exactly, whatever time the loan was made.
        JSONObject loan = server.user(PHONE).getJSONArray("loans").getJSONObject(0);
        HistoryLoanActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.listViewHistory);
        Async.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so its fields can be read without
        // the ListView laying out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("￥2000", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals(loan.getString("lentTime"), ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void noLoansShowTheEmptyView() throws Exception {
        HistoryLoanActivity activity = open();
        Async.waitFor(() -> activity.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        // With nothing returned, the screen leaves the adapter null rather than setting an empty
        // one.
        assertEquals(null, ((ListView) activity.findViewById(R.id.listViewHistory)).getAdapter());
    }
}
