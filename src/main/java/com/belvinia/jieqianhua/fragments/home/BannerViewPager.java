package com.belvinia.jieqianhua.fragments.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

/**
 * A ViewPager that loops. Every adapter it receives is wrapped in LoopPagerAdapter, and every page
 * listener in LoopPageChangeListener. currentPosition tracks the real page and starts at 1, the
 * first real page when a wrap page sits at 0.
 */
public class BannerViewPager extends ViewPager {
	private LoopPagerAdapter loopAdapter;
	int currentPosition = 1;

	public BannerViewPager(Context context) {
		super(context);
		setOnPageChangeListener(null);
	}

	public BannerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnPageChangeListener(null);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		loopAdapter = new LoopPagerAdapter(this, adapter);
		super.setAdapter(loopAdapter);
		// The jump is not animated, and a reload keeps the last currentPosition reached.
		setCurrentItem(currentPosition, false);
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		LoopPageChangeListener loopListener = new LoopPageChangeListener(this, listener);
		super.setOnPageChangeListener(loopListener);
	}

}
