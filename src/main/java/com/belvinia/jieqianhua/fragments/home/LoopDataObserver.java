package com.belvinia.jieqianhua.fragments.home;

import android.database.DataSetObserver;

/**
 * Forwards change and invalidation from the wrapped adapter to LoopPagerAdapter. The pager then
 * recounts the delegate pages plus the two wrap pages.
 */
final class LoopDataObserver extends DataSetObserver {
	final LoopPagerAdapter wrapper;
	final BannerViewPager pager;

	LoopDataObserver(LoopPagerAdapter wrapper, BannerViewPager pager) {
		this.wrapper = wrapper;
		this.pager = pager;
	}

	@Override
	public final void onChanged() {
		this.wrapper.notifyDataSetChanged();
	}

	@Override
	public final void onInvalidated() {
		this.wrapper.notifyDataSetChanged();
	}
}
