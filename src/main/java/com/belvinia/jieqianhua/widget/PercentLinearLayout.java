package com.belvinia.jieqianhua.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * LinearLayout whose children carry {@link PercentLayoutParams}, so subclasses can cast and move
 * them (RepayAlipayView shifts its title through the top margin).
 */
public class PercentLinearLayout extends LinearLayout {

	public PercentLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public PercentLayoutParams generateLayoutParams(AttributeSet attrs) {
		return new PercentLayoutParams(getContext(), attrs);
	}

	@Override
	protected PercentLayoutParams generateDefaultLayoutParams() {
		return new PercentLayoutParams(super.generateDefaultLayoutParams());
	}

	@Override
	protected PercentLayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new PercentLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof PercentLayoutParams;
	}

	/**
	 * Layout params of PercentLinearLayout's children.
	 */
	public static class PercentLayoutParams extends LinearLayout.LayoutParams {

		public PercentLayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public PercentLayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}
}
