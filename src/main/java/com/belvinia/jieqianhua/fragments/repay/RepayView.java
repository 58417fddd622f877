/*
 * Repay tab screen: a frame container that holds either the LoadingView or the RepaymentPlanView,
 * together with the two data callbacks that choose between them. Both children are built lazily by
 * those callbacks and kept in fields. As the plan's OnGoRepayListener, it turns installment clicks
 * into requests through the controller's result callbacks.
 */
package com.belvinia.jieqianhua.fragments.repay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.model.Installment;
import com.belvinia.jieqianhua.ui.ResultCallback;
import com.belvinia.jieqianhua.ui.ScreenView;

public final class RepayView extends ScreenView implements OnGoRepayListener {

	LoadingView loadingView;
	RepaymentPlanView detailView;
	FrameLayout container;
	ApplicationStatus userInfo;
	TextView homeButton;

	public RepayView(Context context) {
		super(context);
		final LayoutInflater factory = LayoutInflater.from(context);
		final View contentView = factory.inflate(R.layout.screen_repay_main,
				null);
		addView(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		container = (FrameLayout) findViewById(R.id.screen_body);

		registerDataCallback("model_key_get_userdetails",
				new UserChangeListener(this));
		registerDataCallback("model_key_go_repay", new GoRepayListener(
				this));
	}

	@Override
	public void onRepay(Installment installment) {
		// Statuses 0 and 2 take the go-repay path, which can open RepayActivity; status 3 only
		// refreshes the details through UserChangeListener; every other status does nothing.
		switch (installment.status) {
		case 0:
		case 2:
			ResultCallback callback = controller
					.findResultCallback("model_key_go_repay");
			if (callback != null) {
				callback.onResult(null);
			}
			break;
		case 3:
			callback = controller
					.findResultCallback("model_key_get_userdetails");
			if (callback != null) {
				callback.onResult(null);
			}
			break;
		default:
			break;
		}
	}
}
