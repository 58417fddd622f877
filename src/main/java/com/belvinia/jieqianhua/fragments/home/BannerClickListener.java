package com.belvinia.jieqianhua.fragments.home;

import android.content.Intent;
import android.view.View;

import com.belvinia.jieqianhua.activity.HelpActivity;
import com.belvinia.jieqianhua.model.Notification;

/**
 * Opens HelpActivity for one banner's ad when its image is tapped.
 */
final class BannerClickListener implements View.OnClickListener {
	final BannerLoadCallback parent;
	final Notification item;

	BannerClickListener(BannerLoadCallback parent, Notification item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// 点击事件
		Intent intent = new Intent();
		intent.setClass(parent.owner.getContext(), HelpActivity.class);
		// Given the mapping in AdsResponseHandler, imageUrl holds the server's title field and
		// title holds advertisementLink. The page therefore receives the ad title and the ad link.
		intent.putExtra("TITLE", item.imageUrl);
		intent.putExtra("URL", item.title);
		parent.owner.getContext().startActivity(intent);
	}
}
