/*
 * Main repayment screen: shows the amounts for one loan period, lets the user pick an envelope and
 * a payment type, and hands off to SubmitClickListener. onCreateView reads loanId and the period
 * number ("no") from the activity's intent and requests "/loan/order" while repayInfo is still
 * null. OrderInfoCallback then fills the package-visible views and state. The two tabs set
 * payType, which decides whether submit starts the plugin payment flow or opens the Alipay
 * fragment. The class also finds the installed plugin's version and can install the plugin bundled
 * in the assets.
 */
package com.belvinia.jieqianhua.repay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.Installment;
import com.belvinia.jieqianhua.network.ApiRequests;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.widget.MeasureListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 还款页面，包括银联支付和支付宝手动还款
 */
public final class UnionPayRepayFragment extends Fragment
		implements View.OnClickListener {

	/**
	 * 创建银联还款页面的Fragment
	 */
	public static UnionPayRepayFragment newInstance() {
		UnionPayRepayFragment fragment = new UnionPayRepayFragment();
		Bundle args = new Bundle();

		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 还款页面的根View，所有的组件均添加在此View中
	 */
	private View rootView;

	/**
	 * Recreated on every onCreateView; RepayActivity dismisses it when a payment result arrives,
	 * and showLoadingDialog does nothing until it exists.
	 */
	ProgressDialog loadingDialog;

	/**
	 * 红包列表
	 */
	MeasureListView envelopeList;

	TextView principalText;

	TextView interestText;

	TextView feeText;

	TextView penaltyText;

	TextView periodText;

	TextView payableText;

	/**
	 * Tab for payType 1; its selected state mirrors payType.
	 */
	private View firstTab;

	/**
	 * Tab for payType 2; its selected state mirrors payType.
	 */
	private View secondTab;

	TextView submitButton;

	private TextView hintText;

	/**
	 * 支付类型：1，银联支付 2，支付宝手动还款
	 */
	int payType = 1;

	/**
	 * 当前还款信息
	 */
	Installment repayInfo;

	/**
	 * Index into repayInfo.envelopes, or -1 for none; OrderInfoCallback, EnvelopeSelectListener
	 * and SubmitClickListener all read and write it.
	 */
	int selectedEnvelopeIndex = -1;

	/**
	 * Shows payable amounts with at most two decimals, for example 480.0 as "480" and 99.5 as
	 * "99.5".
	 */
	DecimalFormat amountFormat = new DecimalFormat("#.##");

	/**
	 * Read from the activity intent in onCreateView, defaulting to 0, and sent as loanId in both
	 * the order query and the repay request.
	 */
	int loanId;

	/**
	 * Read from the intent extra "no", defaulting to 0, and used both as the period label and as
	 * the "no" request parameter.
	 */
	int periodNo;

	@Override
	public final void onClick(View view) {

		switch (view.getId()) {
			case R.id.id_lianlian_pay_button:
				firstTab.setSelected(true);
				secondTab.setSelected(false);
				payType = 1;
				break;
			case R.id.id_alipay_button:
				secondTab.setSelected(true);
				firstTab.setSelected(false);
				payType = 2;
				break;
			default:
				break;
		}

	}

	/**
	 * Read by RepayActivity.onActivityResult to report a successful payment.
	 */
	String orderId;

	public UnionPayRepayFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * 获取银联插件版本
	 * 
	 * @return 银联插件版本
	 */
	final String getUnionPayVersion() {
		// Walks every installed package and returns the versionName of com.unionpay.uppay, or null
		// when no matching non-system package is found.
		PackageManager pManager = getActivity().getPackageManager();
		List<PackageInfo> packages = pManager.getInstalledPackages(0);

		for (PackageInfo pInfo : packages) {
			// Packages flagged as system apps are skipped, so a preinstalled copy counts as not
			// installed.
			if ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				continue;
			}
			if ("com.unionpay.uppay".equals(pInfo.packageName)) {
				return pInfo.versionName;
			}
		}
		return null;
	}

	/**
	 * 银联支付插件apk的文件名（不含扩展名）
	 */
	private static final String UnionPayPluginPrefix = "UPPayPluginEx";

	/**
	 * 安装银联插件apk文件
	 * 
	 * @param ctx
	 *            上下文
	 * @return 安装是否成功
	 */
	static boolean installUnionPayPlugin(Context ctx) {
		// Copies the assets file UPPayPluginEx.apk into the app's files directory in 1 KB chunks,
		// then opens it with an ACTION_VIEW intent of the package-archive type so the system
		// installer runs; an IOException leads to false.
		try (InputStream asset = ctx.getAssets().open(
					UnionPayPluginPrefix + ".apk");
			FileOutputStream fos = ctx.openFileOutput(UnionPayPluginPrefix
					+ ".apk", Context.MODE_WORLD_READABLE)) {
			byte[] buf = new byte[1024];
			int len = 0;
			// read returns -1 at the end of the asset, which ends the copy loop.
			while ((len = asset.read(buf)) > 0) {
				fos.write(buf, 0, len);
			}
			fos.close();
			asset.close();

			String dir = ctx.getFilesDir().getAbsolutePath();
			String fileName = dir + File.separator + UnionPayPluginPrefix
					+ ".apk";
			if (dir != null) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse("file:" + fileName),
						"application/vnd.android.package-archive");
				ctx.startActivity(intent);
				return true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 显示加载对话框
	 */
	final void showLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.show();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The first call inflates the layout; later calls reuse the same view after detaching it
		// from its old parent.
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.fragment_repay_by_unionpay,
					null);

		} else {
			ViewGroup p = (ViewGroup) rootView.getParent();
			if (p != null) {
				p.removeView(rootView);
			}
		}
		View rootView = this.rootView;
		this.loadingDialog = new ProgressDialog(this.getActivity());
		loadingDialog.setTitle("数据请求");
		loadingDialog.setMessage("请稍候……");
		loadingDialog.setCancelable(false);
		((RepayActivity) this.getActivity())
				.showTitle("支付还款");

		this.firstTab = rootView.findViewById(R.id.id_lianlian_pay_button);
		this.secondTab = rootView.findViewById(R.id.id_alipay_button);
		this.firstTab.setOnClickListener(this);
		this.secondTab.setOnClickListener(this);

		// Restores the tab highlight from payType, so a recreated view keeps the user's choice.
		switch (payType) {
			case 1:
				this.firstTab.setSelected(true);
				this.secondTab.setSelected(false);
				break;
			case 2:
				this.firstTab.setSelected(false);
				this.secondTab.setSelected(true);
				break;
			default:
				break;
		}

		Intent intent = this.getActivity().getIntent();

		this.loanId = intent.getIntExtra("loanId", 0);
		this.periodNo = intent.getIntExtra("no", 0);

		this.envelopeList = (MeasureListView) rootView
				.findViewById(R.id.envelope_list);
		this.principalText = (TextView) rootView.findViewById(R.id.total);
		this.interestText = (TextView) rootView.findViewById(R.id.paid);
		this.feeText = (TextView) rootView.findViewById(R.id.unpaid);
		this.penaltyText = (TextView) rootView.findViewById(R.id.fee);
		this.periodText = (TextView) rootView.findViewById(R.id.periods);
		this.payableText = (TextView) rootView.findViewById(R.id.payable);
		this.submitButton = (TextView) rootView
				.findViewById(R.id.id_submit_button);
		this.hintText = (TextView) rootView.findViewById(R.id.hint);

		String html = "为确保安全还款过程中可能将提示安装银联支付控件，您还可登录示例应用官网进行 <a href='faq://help_activity/netbankpay'>网银支付</a>";

		Spanned spanned = Html.fromHtml(html);
		// LinkMovementMethod makes the anchor in the hint text respond to taps.
		this.hintText.setMovementMethod(LinkMovementMethod.getInstance());
		this.hintText.setText(spanned);

		// repayInfo survives view recreation, so the order is fetched again only until a reply
		// with a body has been stored.
		if (this.repayInfo == null) {
			ApiRequests.getWithTokenLoading(
					this.getActivity(),
					"/loan/order",
					UserPrefs.getToken(this.getActivity()) + "&loanId="
							+ this.loanId + "&no=" + this.periodNo,
					new OrderInfoCallback(this), true);
		}
		return rootView;
	}

}
