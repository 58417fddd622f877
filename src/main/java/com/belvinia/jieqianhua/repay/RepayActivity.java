/*
 * Hosts the repayment flow. onCreate adds UnionPayRepayFragment under the tag "rese" and creates
 * the Alipay fragment, which SubmitClickListener later adds on top. Results from the payment
 * plugin arrive in onActivityResult, which finds the fragment by that tag, dismisses its loading
 * dialog and reacts to the "pay_result" extra. On success it reports the order to
 * "/loan/repay/result" through PayResultCallback.
 */
package com.belvinia.jieqianhua.repay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.activity.BaseActivity;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.widget.ConfirmDialog;
import com.belvinia.jieqianhua.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 还款页面，可选择银联还款，或选择支付宝还款
 */
public class RepayActivity extends BaseActivity {

	/**
	 * Package-visible so SubmitClickListener can set its envelopeArgs and add it to the container.
	 */
	AlipayRepayFragment alipayFragment;

	/**
	 * 银联还款Fragment
	 */
	private UnionPayRepayFragment unionPayFragment;

	/**
	 * 银联支付完成，将支付信息上报至服务器
	 * 
	 * @param orderId
	 *            订单编号
	 */
	final void reportRepayResult(String orderId) {
		JSONObject paramObject = new JSONObject();
		// Every report sends status 1 with the description "msg"; only the orderId changes between
		// calls, including retries.
		int status = 1;
		String statusDesc = "msg";
		try {
			paramObject.put("orderId", orderId);
			paramObject.put("status", status);
			paramObject.put("statusDesc", statusDesc);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		ResponseCallback callback = new PayResultCallback(this, orderId);
		ApiRequests.postWithTokenLoading(this, "/loan/repay/result",
				paramObject, UserPrefs.getToken(this), callback, true);
	}

	public final void showTitle(String title) {
		mToolBarHelper.setTitle(title);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The tag must match the one used in onCreate; if the lookup finds nothing, the result is
		// dropped.
		UnionPayRepayFragment currentFragment = (UnionPayRepayFragment) this.getSupportFragmentManager().findFragmentByTag("rese");
		if (intent != null && currentFragment != null) {
			if (currentFragment.loadingDialog != null)
				currentFragment.loadingDialog.dismiss();
				// Compared ignoring case, so "SUCCESS" and "success" both match; any other value
				// leads to no action.
				String payAction = intent.getExtras().getString("pay_result");
				if (payAction.equalsIgnoreCase("success")) {
					// 银联支付成功
					this.reportRepayResult(currentFragment.orderId);
					UserPrefs.setRefreshUser(this, true);
				} else if (payAction.equalsIgnoreCase("fail")) {
					// 银联支付失败
					if (this == null || this.isFinishing()) {
						ToastUtil.show(this, "支付失败");
						return;
					}
					final ConfirmDialog fDialog = new ConfirmDialog(this);
					fDialog.setMessage("支付失败");
					fDialog.setButton("确定", new DismissClickListener(this,
							fDialog));
					fDialog.setCancelable(false);
					fDialog.show();
				} else if (payAction.equalsIgnoreCase("cancel")) {
					// 用户取消支付
					ToastUtil.show(this, "支付已取消");
				}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repay);

		mToolBarHelper.setTitle(R.string.repay_title);
		mToolBarHelper.setMenuVisible(false);
		mToolBarHelper.setBackVisible(true);
		unionPayFragment = UnionPayRepayFragment.newInstance();
		alipayFragment = AlipayRepayFragment.newInstance();
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		// The tag "rese" is the key onActivityResult uses to find this fragment again.
		ft.add(R.id.container, unionPayFragment, "rese");
		ft.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

}
