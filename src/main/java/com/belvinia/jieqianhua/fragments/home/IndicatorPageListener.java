package com.belvinia.jieqianhua.fragments.home;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.belvinia.jieqianhua.R;

/**
 * Moves the selected state among the banner dots as pages change. When wrapped by
 * LoopPageChangeListener, it receives the tracked position rather than the raw pager position.
 */
final class IndicatorPageListener implements OnPageChangeListener {
	final LoanHomeView owner;

	IndicatorPageListener(LoanHomeView owner) {
		this.owner = owner;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float percentage, int offPx) {
	}

	@Override
	public final void onPageSelected(int position) {
		// Positions wrap onto dots by modulo: with three dots, position 4 selects dot 4 % 3 = 1.
		int i = position % this.owner.bannerImages.length;
		this.owner.selectedDot.getAndSet(i);
		for (int j = 0; j < this.owner.bannerImages.length; j++) {
			if (j == i) {
				this.owner.bannerImages[j].setBackgroundResource(R.drawable.banner_tab_background_pressed);
			} else {
				this.owner.bannerImages[j].setBackgroundResource(R.drawable.banner_tab_background);
			}
		}
	}
}
