package com.belvinia.jieqianhua.fragments.home;

import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.Notification;
import com.belvinia.jieqianhua.network.VolleySingleton;
import com.belvinia.jieqianhua.ui.DataCallback;

import java.util.ArrayList;

/**
 * Builds the banner from a list of Notification ads. It creates one NetworkImageView per ad,
 * loaded through the shared Volley ImageLoader, and one indicator dot per original ad in
 * bannerTabs. The images go into a BannerViewPager adapter that wraps them for looping. A null or
 * empty list shows a single placeholder page instead. Auto-scroll starts at most once, guarded by
 * autoScrollStarted.
 */
final class BannerLoadCallback implements DataCallback {
	final LoanHomeView owner;

	BannerLoadCallback(LoanHomeView owner) {
		this.owner = owner;
	}

	@Override
	public final void onData(Object data) {
		if (data != null && ((ArrayList<Notification>) data).size() > 0) {
			int sizeNum = 0;
			ImageLoader imageLoader = VolleySingleton.getInstance(owner.getContext()).imageLoader;
			ArrayList<Notification> ads = (ArrayList<Notification>) data;
			sizeNum = ads.size();
			// LoopPagerAdapter adds wrap pages only when there are more than two pages, so two ads
			// are doubled to A, B, A, B. That gives four pages, or six with wraps. This changes
			// the caller's list, while sizeNum keeps the real count of 2 for the dots.
			if (ads.size() == 2) {
				ads.add(ads.get(0));
				ads.add(ads.get(1));
			}
			NetworkImageView[] views = new NetworkImageView[ads.size()];
			Notification ad;
			for (int i = 0; i < views.length; i++) {
				NetworkImageView img = new NetworkImageView(owner.getContext());
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				img.setLayoutParams(params);
				ad = ads.get(i);
				views[i] = img;
				views[i].setScaleType(ImageView.ScaleType.FIT_XY);
				views[i].setImageUrl(ad.content, imageLoader);
				views[i].setDefaultImageResId(R.drawable.guide_photo);
				views[i].setOnClickListener(new BannerClickListener(this, ad));
			}

			// Old dots are removed first so that a repeated load does not stack them.
			ViewGroup tabs = (ViewGroup) owner.findViewById(R.id.bannerTabs);
			tabs.removeAllViews();
			owner.bannerImages = new ImageView[sizeNum];
			for (int i = 0; i < owner.bannerImages.length; i++) {
				ImageView imgView = new ImageView(owner.getContext());
				// Each dot is 10 by 10 pixels with 6 pixel side margins, and the first one starts
				// selected.
				LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(10, 10);
				imgParams.setMargins(6, 0, 6, 0);
				imgView.setLayoutParams(imgParams);
				owner.bannerImages[i] = imgView;
				if (i == 0) {
					owner.bannerImages[i].setBackgroundResource(R.drawable.banner_tab_background_pressed);
				} else {
					owner.bannerImages[i].setBackgroundResource(R.drawable.banner_tab_background);
				}
				tabs.addView(imgView);
			}
			owner.bannerPager.setAdapter(new ImagePagerAdapter(views));
			owner.bannerPager.setOnPageChangeListener(owner.pageChangeListener);

			// 开始自动滚动
			if (owner.bannerImages.length > 1) {
				// Auto-scroll starts only with more than one dot and while autoScrollStarted is
				// false.
				if (!owner.autoScrollStarted) {
					Message msg = owner.handler.obtainMessage();
					owner.handler.sendMessage(msg);
					LoanHomeView.startAutoScroll(owner);
				}
			}
		} else {
			// The placeholder has no click listener. The old dots and bannerImages are left
			// unchanged.
			NetworkImageView[] views = new NetworkImageView[1];
				views[0] = new NetworkImageView(owner.getContext());
				views[0].setBackgroundResource(R.drawable.guide_photo);
				owner.bannerPager.setAdapter(new ImagePagerAdapter(views));
				owner.bannerPager.setOnPageChangeListener(owner.pageChangeListener);
		}
	}
	
}
