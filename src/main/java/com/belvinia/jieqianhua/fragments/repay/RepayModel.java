/*
 * Wires the two result keys the repay view triggers to their request callbacks; the key strings
 * must match the ones RepayView and the response callbacks look up.
 */
package com.belvinia.jieqianhua.fragments.repay;

import android.app.Activity;

import com.belvinia.jieqianhua.ui.ScreenController;

public final class RepayModel extends ScreenController {

	public RepayModel(Activity activity) {
		super(activity);
	}

	@Override
	public final void init() {
		registerCallback("model_key_go_repay",
				new RepayRequestCallback(this));
		registerCallback("model_key_get_userdetails",
				new UserDetailRequestCallback(this));
	}
}
