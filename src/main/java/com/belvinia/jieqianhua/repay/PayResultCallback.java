/*
 * Handles the server's answer to the payment-result report sent by
 * RepayActivity.reportRepayResult. Success shows a non-cancelable dialog whose button returns
 * home. Failure shows a resend prompt whose buttons either repeat the report with the same orderId
 * or go home. When the activity is null or finishing, only a toast is shown in place of a dialog.
 */
package com.belvinia.jieqianhua.repay;

import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.widget.ConfirmDialog;
import com.belvinia.jieqianhua.widget.ToastUtil;

import org.json.JSONObject;

final class PayResultCallback extends ResponseCallback {
    final RepayActivity activity;
    final String orderId;

    PayResultCallback(RepayActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public final void onError(String msg, int code) {
        if (activity == null || activity.isFinishing()) {
            ToastUtil.show(this.activity, "支付成功");
            return;
        }
        final ConfirmDialog fDialog = new ConfirmDialog(
                this.activity);
        fDialog.setMessage("支付成功，支付结果发送失败\n重新发送？");
        fDialog.setButton(
                "确定",
                new RetryPaymentListener(this, fDialog));
        fDialog.setButton(
                "取消",
                new GoHomeCancelListener(this, fDialog));
        // Not cancelable, so the user has to choose between resending and going home.
        fDialog.setCancelable(false);
        fDialog.show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        if (activity == null || activity.isFinishing()) {
            ToastUtil.show(this.activity, "支付成功");
            return;
        }

        final ConfirmDialog fDialog = new ConfirmDialog(
                this.activity);
        fDialog.setMessage("支付成功");
        fDialog.setButton(
                "确定",
                new GoHomeOkListener(this, fDialog));
        fDialog.setCancelable(false);
        fDialog.show();
    }
}
