package com.belvinia.jieqianhua.fragments.home;

import android.app.Activity;

import com.belvinia.jieqianhua.ui.ScreenController;

/**
 * Controller for the home screen. It registers one action per key in init and holds two caches.
 * adLoaded stops repeat ad requests once ads are delivered. maxLoanAmount stays -1 until a loan
 * amount has been fetched.
 */
public final class HomeModel extends ScreenController {
	boolean adLoaded = false;
	int maxLoanAmount = -1;

	public HomeModel(Activity activity) {
		super(activity);
	}

	@Override
	public final void init() {
		registerCallback("model_key_get_userdetails", new LoadUserDetailsAction(this));
		registerCallback("model_key_refreshrecommend", new LoadAdsAction(this));
		registerCallback("model_key_refresh_apply", new LoadApplyDetailsAction(this));
		registerCallback("model_key_refresh_borrow", new LoadBorrowAction(this));
		registerCallback("model_key_refresh_getloanamount", new LoadLoanAmountAction(this));
		registerCallback("model_key_refresh_userreset", new ResetUserAction(this));
		registerCallback("model_key_go_repay", new DetailsRequestListener(this));
	}
}
