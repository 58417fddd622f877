/*
 * Click handler for the loading view's home button that switches the host to the home tab, so the
 * view's context must be a HomeActivity or the cast fails.
 */
package com.belvinia.jieqianhua.fragments.repay;

import android.view.View;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.home.HomeActivity;

final class HomeButtonListener implements View.OnClickListener {
	final RepayView view;

	HomeButtonListener(RepayView repayView) {
		this.view = repayView;
	}

	@Override
	public final void onClick(View v) {
		((HomeActivity) view.getContext()).selectTab(R.id.home_tab);
	}
}
