package com.belvinia.jieqianhua.fragments.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adds a leading copy of the delegate's last page and a trailing copy of its first.
 */
final class LoopPagerAdapter extends PagerAdapter {
	private PagerAdapter delegate;
	final BannerViewPager pager;

	public LoopPagerAdapter(BannerViewPager pager, PagerAdapter delegate) {
		this.pager = pager;
		this.delegate = delegate;
		this.delegate.registerDataSetObserver(new LoopDataObserver(this, pager)); // 绑定数据变化监听，如果数据变化需要即使更新
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// With 4 delegate pages, positions 0 and 5 map to 3 and 0, and positions 1 to 4 map to 0
		// to 3. Two or fewer pages have no wrap pages and keep their positions.
		position = delegate.getCount() <= 2 ? position : position == 0 ? delegate.getCount() - 1
				: position == delegate.getCount() + 1 ? 0 : position - 1; // 首尾两页分别映射到最后一页和第一页
		return delegate.instantiateItem(container, position);
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		this.delegate.destroyItem(container, position, object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return this.delegate.isViewFromObject(view, object);
	}

	@Override
	public final int getCount() {
		// Two or fewer pages get no wrap pages, so looping needs at least three.
		return delegate.getCount() > 2 ? delegate.getCount() + 2 : delegate.getCount();// 添加头尾，头和尾分别保存了最后一个和第一个图片，作为临时接头的作用
	}
}
