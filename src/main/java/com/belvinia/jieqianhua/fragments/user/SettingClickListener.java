/*
 * Opens SettingActivity from the home activity and passes the fragment's current home model as the
 * "user" extra; UserFragment installs it on the title bar's right button.
 */
package com.belvinia.jieqianhua.fragments.user;

import android.content.Intent;
import android.view.View;

import com.belvinia.jieqianhua.activity.SettingActivity;

final class SettingClickListener implements View.OnClickListener {

	final UserFragment fragment;

	SettingClickListener(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		// The model can be null when signed out, because the loads dispatch null in that case.
		intent.putExtra("user", fragment.getHomeModel());
		intent.setClass(fragment.getHomeActivity(), SettingActivity.class);
		fragment.getHomeActivity().startActivity(intent);
	}

}
