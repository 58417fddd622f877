/*
 * Exercises the payment SDK's parsers, callbacks, PaymentManager and ResultHandler on a bare
 * Activity. Most tests feed hand-written XML or a Message straight to a parser, callback or
 * handler and then read the toast, dialog or spinner state that results. Two tests go through the
 * gateway of the server reached via ServerRule; one first places a real order with the app's own
 * /loan/repay request to get a mid and key that sign correctly. Outcomes are read from
 * ShadowToast, ShadowAlertDialog or ProgressDialog.isShowing().
 */
package com.payment.sdk.core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Message;

import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.testutil.Async;
import com.belvinia.jieqianhua.testutil.ServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

/** The payment SDK's rules against the gateway of the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GatewayRulesTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * A plain Activity is enough as the context for dialogs, toasts and PaymentManager.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Places an order for the first installment as the app does: {orderId, mid, key}. */
    private JSONObject order() throws Exception {
        String token = server.signIn("13800138010", "abc123456");
        // Lending 1000 with duration 1 gives the user a loan whose installment 1 the repay request
        // below orders.
        int loanId = server.lend("13800138010", 1000, 1);
        // A one-element array lets the anonymous callback hand the body out; waitFor runs the main
        // looper until onSuccess fills it.
        final JSONObject[] body = new JSONObject[1];
        ApiRequests.postWithToken(activity, "/loan/repay", new JSONObject().put("loanId", loanId).put("no", 1),
                token, new ResponseCallback() {
                    // onError does nothing, so a failed request ends only when waitFor's 15 s run
                    // out with an AssertionError.
                    @Override
                    public void onError(String message, int code) {
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        body[0] = response.optJSONObject("body");
                    }
                });
        Async.waitFor(() -> body[0] != null);
        return body[0];
    }

    /**
     * Builds a PaymentRequest from url, parser and params; no other field is set.
     */
    private static PaymentRequest request(String url, ResponseParser parser, HashMap params) {
        PaymentRequest r = new PaymentRequest();
        r.url = url;
        r.parser = parser;
        r.params = params;
        return r;
    }

    @Test
    public void anOrderQueryAnswerWithANonZeroStatusShowsItsDescription() throws Exception {
        // A non-zero status makes the callback show statusdesc after a fixed prefix, as the
        // expected toast shows.
        String xml = "<ordermessage><status>1</status><statusdesc>签名校验失败</statusdesc></ordermessage>";
        OrderDetail detail = (OrderDetail) new OrderDetailParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), "UTF-8");
        new OrderQueryCallback(new PaymentManager(activity, null, "k"), "1", "2").onResult(detail);
        assertEquals("订单查询异常:签名校验失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderQueryAnswerIsVerifiedOnlyWhileItMatchesItsSign() throws Exception {
        // The manager is built but never used again; the parse calls below pass no key, and the
        // sign is made with the same "k".
        new PaymentManager(activity, null, "k");
        // The signed string joins, in order, the values the XML carries for oid, pstatus, amount
        // and moneytype: "2"+"0"+"100.00"+"0" gives "20100.000".
        String sign = SignUtil.sign("2" + "0" + "100.00" + "0", "k");
        // The amount is left as %s so both parses share one sign; only the first amount matches
        // it.
        String xml = "<ordermessage><status>0</status><mid>1</mid><oid>2</oid><pstatus>0</pstatus>"
                + "<amount>%s</amount><moneytype>0</moneytype><sign>" + sign + "</sign></ordermessage>";
        OrderDetailParser parser = new OrderDetailParser();
        assertTrue(((OrderDetail) parser.parse(new ByteArrayInputStream(String.format(xml, "100.00").getBytes("UTF-8")), "UTF-8")).flag);
        // The amount changed, the sign kept.
        assertFalse(((OrderDetail) parser.parse(new ByteArrayInputStream(String.format(xml, "1.00").getBytes("UTF-8")), "UTF-8")).flag);
    }

    @Test
    public void withoutANetworkAPaymentEndsItsSpinner() throws Exception {
        ProgressDialog spinner = new ProgressDialog(activity);
        spinner.show();
        // With no active network info the device looks offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PaymentManager pm = new PaymentManager(activity, spinner, "k");
        pm.pay(request(Constants.orderQueryUrl, new OrderDetailParser(), PaymentManager.buildParams("1", "2")),
                new OrderQueryCallback(pm, "1", "2"));
        // Asserted with no looper run: pay dismisses the spinner at once.
        assertFalse(spinner.isShowing());
    }

    @Test
    public void aRequestThatCameToNothingEndsItsSpinner() throws Exception {
        ProgressDialog spinner = new ProgressDialog(activity);
        spinner.show();
        PaymentManager pm = new PaymentManager(activity, spinner, "k");
        // As PaymentRunnable sends it when sendRequest returned no result.
        Message msg = Message.obtain();
        // what = 1 is the message for a request that produced no result.
        msg.what = 1;
        new ResultHandler(pm, activity, new TnResultCallback(pm), null).handleMessage(msg);
        assertFalse(spinner.isShowing());
    }

    @Test
    public void aTnAnswerWithANonZeroStatusShowsItsDescription() throws Exception {
        JSONObject o = order();
        // The key from the server's order makes the request sign correctly.
        PaymentManager pm = new PaymentManager(activity, null, o.getString("key"));
        // Rightly signed, but for an order the gateway never issued.
        pm.pay(request(Constants.tnUrl, new TnMessageParser(), PaymentManager.buildParams(o.getString("mid"), "0")),
                new TnResultCallback(pm));
        // The gateway's message for an unknown order reaches the toast; waiting is needed because
        // the answer comes back through the main looper.
        Async.waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEmptyTnAsksToRetryInsteadOfPaying() throws Exception {
        // status 0 with an empty bankrefnumber.
        String xml = "<tnmessage><status>0</status><statusdesc>成功</statusdesc><mid>1</mid><oid>2</oid>"
                + "<bankrefnumber></bankrefnumber><sign>s</sign></tnmessage>";
        TnMessage tn = (TnMessage) new TnMessageParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), "UTF-8");
        new TnResultCallback(new PaymentManager(activity, null, "k")).onResult(tn);
        // Running the looper lets work posted to it show the dialog before the latest one is read.
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog asks the user to retry instead of starting a payment.
        assertEquals("网络连接失败,请重试!", shadowOf(dialog).getMessage().toString());
    }
}
