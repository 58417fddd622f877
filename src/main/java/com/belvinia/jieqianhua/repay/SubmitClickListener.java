/*
 * Runs when the repay screen's submit button is pressed and branches on the fragment's payType.
 * For type 1 it builds the "/loan/repay" request body, then checks that the payment plugin is
 * installed and not older than 3.2.2; if either check fails it shows an install or update prompt
 * and stops. Otherwise it posts the request with RepayResultCallback. For type 2 it packs the
 * selected envelope id into a bundle, hands it to the activity's Alipay fragment and adds that
 * fragment over the container with a back-stack entry.
 */
package com.belvinia.jieqianhua.repay;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.widget.ConfirmDialog;

import org.json.JSONException;
import org.json.JSONObject;

final class SubmitClickListener implements View.OnClickListener {

    SubmitClickListener(OrderInfoCallback listener) {
        this.owner = listener;
    }

    final OrderInfoCallback owner;

    @Override
    public final void onClick(View v) {

        // The fragment is reached through the OrderInfoCallback that attached this listener.
        final UnionPayRepayFragment f = this.owner.fragment;
        switch (f.payType) {
            case 1:
                JSONObject postObject = new JSONObject();
                try {
                    postObject.put("loanId", f.loanId);
                    postObject.put("no", f.periodNo);

                    // envelopeId is added only when an envelope is selected and the list is
                    // non-empty; otherwise the body holds just loanId and the period number.
                    if (f.selectedEnvelopeIndex != -1) {
                        if (f.repayInfo.envelopes != null
                                && f.repayInfo.envelopes.size() > 0) {
                            int envelopeId = f.repayInfo.envelopes
                                    .get(f.selectedEnvelopeIndex).id;
                            postObject.put("envelopeId", envelopeId);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // 查询手机是否安装银联插件
                String unionPayVersion = f.getUnionPayVersion();
                // A null version means no non-system package named com.unionpay.uppay was found.
                if (unionPayVersion == null) {
                    final ConfirmDialog dialogExit = new ConfirmDialog(
                            f.getActivity());
                    dialogExit.setMessage("完成支付需要安装银联支付控件，是否安装？");
                    dialogExit.setCancelable(false);
                    dialogExit.setButton("确定", new InstallPluginListener(f,
                            dialogExit));
                    dialogExit.setButton("取消",
                            new CancelDialogListener(f, dialogExit));
                    dialogExit.show();
                    // Stops this submission; the request goes out only on a later tap once the
                    // plugin check passes.
                    break;
                }
                final String recommendVersion = "3.2.2";

                // 如果版本低于推荐版本，提示用户升级
                if (unionPayVersion.compareToIgnoreCase(recommendVersion) < 0) {
                    ConfirmDialog cDialog = new ConfirmDialog(f.getActivity());
                    cDialog.setCancelable(false);
                    cDialog.setMessage("银联支付控件版本过低，可能会出现支付失败，请更新银联支付控件！");
                    cDialog.setButton("确定", new UpdatePluginListener(f, cDialog));
                    cDialog.setButton("取消", new CancelUpdateListener(f, cDialog));
                    cDialog.show();
                    break;
                }

                ResponseCallback repayCallback = new RepayResultCallback(f);

                ApiRequests.postWithTokenLoading(
                        f.getActivity(), "/loan/repay",
                        postObject, UserPrefs.getToken(f.getActivity()),
                        repayCallback, true);
                break;
            case 2:
                Bundle bundle = new Bundle();
                if (f.selectedEnvelopeIndex != -1) {
                    if (f.repayInfo.envelopes != null
                            && f.repayInfo.envelopes.size() > 0) {
                        int envelopeId = f.repayInfo.envelopes
                                .get(f.selectedEnvelopeIndex).id;
                        bundle.putInt("envelopeId", envelopeId);
                    }
                }

                RepayActivity repayActivity = (RepayActivity) f.getActivity();

                FragmentTransaction transaction = repayActivity
                        .getSupportFragmentManager().beginTransaction();
                // Set before the commit because the Alipay fragment's onCreateView reads it to
                // build its request; an empty bundle still triggers that request with no envelope.
                repayActivity.alipayFragment.envelopeArgs = bundle;
                // 显示支付宝还款fragment
                transaction
                        .add(R.id.container, repayActivity.alipayFragment,
                                "netalipay");

                // The back-stack entry lets the back key remove the Alipay fragment and show this
                // screen again.
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            default:
                break;
        }

    }
}
