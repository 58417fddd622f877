package com.belvinia.jieqianhua.fragments.home;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * Keeps the pager's currentPosition on a real page and forwards events to an optional inner
 * listener. onPageSelected passes on the tracked position, not the raw one.
 */
final class LoopPageChangeListener implements OnPageChangeListener {
	private OnPageChangeListener listener;
	final BannerViewPager pager;

	public LoopPageChangeListener(BannerViewPager pager, OnPageChangeListener listener) {
		this.pager = pager;
		this.listener = listener;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public final void onPageScrolled(int position, float percentage, int offPx) {
		if (listener != null) {
			listener.onPageScrolled(position, percentage, offPx);
		}
	}

	@Override
	public final void onPageSelected(int position) {
		if (this.pager.currentPosition != position) {
			// With four real pages the count is 6. Landing on wrap page 0 records page 4, and
			// landing on 5 records page 1. The non-animated jump there runs 400 ms later through a
			// posted runnable.
			if (position == 0) {// 到达第一个item
				this.pager.currentPosition = this.pager.getAdapter().getCount() - 2;
				this.pager.postDelayed(new ResetToLastRunnable(this), 400);
			} else if (position == this.pager.getAdapter().getCount() - 1) {// 到达最后一个item
				this.pager.currentPosition = 1;
				this.pager.postDelayed(new ResetToFirstRunnable(this), 400);
			} else {// 到达中间所有item
				this.pager.currentPosition = position;
			}
		}
		if (listener != null) {
			listener.onPageSelected(this.pager.currentPosition);
		}
	}
}
