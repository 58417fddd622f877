package com.belvinia.jieqianhua.fragments.home;

import android.content.Intent;
import android.view.View;

import com.belvinia.jieqianhua.activity.HelpActivity;

/**
 * Title-bar click handler that opens HelpActivity from the home activity with no extras. Unlike
 * BannerClickListener, it passes no title or URL.
 */
final class HelpClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	HelpClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.getHomeActivity(), HelpActivity.class);
		fragment.getHomeActivity().startActivity(intent);
	}
}
