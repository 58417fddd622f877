/*
 * Shows the Alipay manual-repayment details and lets the user copy them. onCreateView inflates the
 * layout once and reuses it on later calls, detaching it from its old parent first. It then
 * requests "/loan/manual/alipay" whenever envelopeArgs has been set, and AlipayInfoCallback writes
 * the reply into the package-visible text views. envelopeArgs must be assigned before the
 * fragment's view is created, otherwise no request is sent. Each copy button puts the trimmed text
 * of its view on the clipboard and shows a toast.
 */
package com.belvinia.jieqianhua.repay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.network.ResponseCallback;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.util.ValidationUtils;
import com.belvinia.jieqianhua.widget.ToastUtil;

import java.text.DecimalFormat;

/**
 * 支付宝手动还款
 */
public final class AlipayRepayFragment extends Fragment
		implements View.OnClickListener {
	/**
	 * The four display views (account, amount, code, desc) are package-visible so
	 * AlipayInfoCallback can fill them; the copy buttons stay private.
	 */
	TextView accountText;

	private TextView copyAccountButton;

	private TextView copyAmountButton;

	TextView amountText;

	TextView codeText;

	private TextView copyCodeButton;

	TextView descText;

	/**
	 * 创建手动还款页面的Fragment
	 */
	public static AlipayRepayFragment newInstance() {
		// The argument bundle stays empty; the envelope id reaches this fragment through
		// envelopeArgs instead.
		AlipayRepayFragment fragment = new AlipayRepayFragment();
		Bundle args = new Bundle();

		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Set by SubmitClickListener before the fragment is added, holding an optional "envelopeId"
	 * int; while it is null, onCreateView sends no request.
	 */
	Bundle envelopeArgs;
	/**
	 * -1 means no envelope, and then the request query carries only the token.
	 */
	private int envelopeId = -1;

	/**
	 * Applied in order to the first eight children of indicator_group, so that group needs at
	 * least this many ImageView children.
	 */
	private int[] indicatorIcons = { R.drawable.indicator_delete_card_empty,
			R.drawable.indicator_confirm_order_empty,
			R.drawable.indicator_input_valid_code_empty,
			R.drawable.indicator_set_password_empty,
			R.drawable.indicator_confirm_order_highlight, R.drawable.indicator_input_valid_code_full,
			R.drawable.indicator_input_virify_password_highlight, R.drawable.indicator_delete_success_highlight };

	/**
	 * 当点击某个button时调用的回调函数
	 * 
	 * @param view
	 *            被点击的按钮
	 */
	@Override
	public final void onClick(View view) {
		// Each case copies the trimmed text of one view and confirms with a toast; other view ids
		// are ignored.
		switch (view.getId()) {
		// 复制支付宝帐号
		case R.id.copy_account_button:
			String account = this.accountText
					.getText().toString().trim();
			ValidationUtils.copyText(
					this.getActivity(), account);
			ToastUtil.show(this.getActivity(),
					"支付宝账号已复制到剪贴板");

			break;
		// 复制核对码
		case R.id.copy_code_button:
			String code = this.codeText
					.getText().toString().trim();
			ValidationUtils.copyText(
					this.getActivity(), code);

			ToastUtil.show(this.getActivity(),
					"核对码已复制到剪贴板");
			break;
		// 复制还款金额
		case R.id.copy_amount_button:
			String amount = this.amountText.getText()
					.toString().trim();
			ValidationUtils.copyText(
					this.getActivity(), amount);

			ToastUtil.show(this.getActivity(),
					"还款金额已复制到剪贴板");
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	private View rootView;

	DecimalFormat amountFormat = new DecimalFormat("#.##");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reused root view: it is detached from its previous parent before being returned, because
		// a view can have only one parent.
		if (rootView != null) {
			ViewGroup p = (ViewGroup) rootView.getParent();
			if (p != null) {
				p.removeView(rootView);
			}
		} else {
			// Inflated with a null parent; the title, indicator icons, view lookups and click
			// listeners below are set up only on this first inflation.
			rootView = inflater.inflate(R.layout.fragment_repay_by_alipay, null);
			((RepayActivity) this.getActivity())
					.showTitle("支付宝还款");
			ViewGroup indicatorGroup = (ViewGroup) rootView.findViewById(R.id.indicator_group);
			for (int i = 0; i < indicatorIcons.length; i++) {
				((ImageView) indicatorGroup.getChildAt(i)).setImageResource(
						indicatorIcons[i]);
			}
			this.accountText = (TextView) rootView
					.findViewById(R.id.account);
			this.copyAccountButton = (TextView) rootView
					.findViewById(R.id.copy_account_button);
			this.copyAmountButton = (TextView) rootView
					.findViewById(R.id.copy_amount_button);
			this.codeText = (TextView) rootView
					.findViewById(R.id.code);
			this.copyCodeButton = (TextView) rootView
					.findViewById(R.id.copy_code_button);
			this.amountText = (TextView) rootView.findViewById(R.id.amount);
			this.descText = (TextView) rootView.findViewById(R.id.desc);

			copyAccountButton.setOnClickListener(this);
			copyAmountButton.setOnClickListener(this);
			copyCodeButton.setOnClickListener(this);

		}

		// Runs on every onCreateView while envelopeArgs is set, so recreating the view fetches the
		// data again.
		if (this.envelopeArgs != null) {
			this.envelopeId = this.envelopeArgs.getInt("envelopeId", -1);

			StringBuilder param = new StringBuilder();

			if (this.envelopeId != -1) {

				// Example: envelopeId 12 appends "&envelopeId=12" after the token in the query.
				param.append("&envelopeId=").append(this.envelopeId);
			}

			ResponseCallback callback = new AlipayInfoCallback(
					this);
			ApiRequests.getWithTokenLoading(this.getActivity(),
					"/loan/manual/alipay",
					UserPrefs.getToken(this.getActivity()) + param.toString(),
					callback, true);
		}
		return rootView;
	}

}
