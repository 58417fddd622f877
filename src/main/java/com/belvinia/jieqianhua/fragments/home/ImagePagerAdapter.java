package com.belvinia.jieqianhua.fragments.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pager adapter over a fixed array of image views, where each page object is the view itself.
 */
public final class ImagePagerAdapter extends PagerAdapter {
	protected ImageView[] images;

	public ImagePagerAdapter(ImageView[] images) {
		this.images = images;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// Under the loop wrapper, a view can be requested again while it is still in the
		// container. addView then throws, and the exception is dropped so the same view is still
		// returned.
		try {
			container.addView(images[position]);
		} catch (Exception e) {// NOSONAR
		}

		return images[position];
	}
	
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public final int getCount() {
		return images == null ? 0 : images.length;
	}
}
