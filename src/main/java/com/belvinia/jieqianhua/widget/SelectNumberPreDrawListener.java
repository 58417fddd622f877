package com.belvinia.jieqianhua.widget;

import android.view.ViewTreeObserver;

/**
 * One-shot: slides the bar to a pager position at the next pre-draw, once the bar is laid out.
 */
public final class SelectNumberPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final SelectNumberBar bar;
	final int position;

	public SelectNumberPreDrawListener(SelectNumberBar bar, int position) {
		this.bar = bar;
		this.position = position;
	}

	@Override
	public final boolean onPreDraw() {
		bar.getViewTreeObserver().removeOnPreDrawListener(this);
		bar.select(position, true);
		return true;
	}
}
