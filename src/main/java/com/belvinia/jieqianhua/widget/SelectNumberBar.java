/*
 * Shows one equally weighted item per installment, with a slider image placed under the chosen
 * one. setRepayments rebuilds the items and requests a layout. onLayout then cancels any running
 * slide and places the slider, using the first installment whose status is not 1 unless something
 * is already selected. Tapping an item slides the slider there and reports the index to the
 * listener.
 */
package com.belvinia.jieqianhua.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.Installment;

import java.util.ArrayList;

public class SelectNumberBar extends RelativeLayout implements View.OnClickListener {

	private LinearLayout container;
	private ImageView slider;
	private ObjectAnimator animator;

	private OnNumberSelectedListener listener;

	/**
	 * Icons and ids are taken by item position, so the installment list must not exceed three
	 * entries.
	 */
	private int[] iconIds = { R.drawable.selector_alipay_number_left, R.drawable.selector_alipay_number_center,
			R.drawable.selector_alipay_number_right };
	private int[] itemIds = { R.id.alipayLeft, R.id.alipayCenter, R.id.alipayRight };
	private ArrayList repayments;
	/**
	 * Stays -1 until a layout with installments or an in-range select call; later layouts keep it.
	 */
	private int selected = -1;

	public SelectNumberBar(Context context) {
		this(context, null);
	}

	public SelectNumberBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SelectNumberBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		addView(inflate(context, R.layout.select_number, null), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		container = (LinearLayout) findViewById(R.id.selectNumberContainer);
		slider = (ImageView) findViewById(R.id.selectNumberSlider);
	}

	public final void select(int index, boolean smooth) {
		if (repayments != null) {
			if (index >= 0 && index < repayments.size()) {
				selected = index;
				// Each cell is the container width divided by the item count, and the slider is
				// centred in its cell: with width 300, 3 items and a 40px slider, index 1 lands at
				// container x + 100 + 30.
				float singelWidth = container.getMeasuredWidth() / (repayments.size() * 1.0f);
				float targetX = container.getX() + index * singelWidth;
				targetX += (singelWidth - slider.getMeasuredWidth()) * .5f;

				if (smooth) {
					animator = ObjectAnimator.ofFloat(slider, "x", slider.getX(), targetX).setDuration(250);
					animator.setInterpolator(new DecelerateInterpolator());
					animator.start();
				} else {
					slider.setX(targetX);
				}
			}
		}
	}

	public int getSelected() {
		return selected;
	}

	@Override
	public void onClick(View v) {
		// Maps the clicked view back to its position through itemIds; an unmatched id falls back
		// to 0.
		int index = 0;
		for (int i = 0; i < itemIds.length; i++) {
			if (itemIds[i] == v.getId()) {
				index = i;
				break;
			}
		}
		select(index, true);
		if (listener != null) {
			listener.onNumberSelected(index);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Because select has already stored the target, cancelling here snaps the slider to the
		// selected cell when a relayout interrupts a slide.
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		if (repayments != null) {
			// 默认选中第一个状态不为1的分期
			int initial = 0;
			for (int i = 0; i < repayments.size(); i++) {
				if (((Installment) repayments.get(i)).status != 1) {
					initial = i;
					break;
				}
			}
			// An existing selection wins over the default; otherwise the status-based choice is
			// used, or index 0 if every installment has status 1.
			if (selected != initial && selected != -1) {
				initial = selected;
			}
			float singelWidth = container.getMeasuredWidth() / (repayments.size() * 1.0f);
			float targetX = container.getX() + initial * singelWidth;
			targetX += (singelWidth - slider.getMeasuredWidth()) * .5f;
			slider.setX(targetX);
			selected = initial;
		}
	}

	public void setOnSelectedListener(OnNumberSelectedListener listener) {
		this.listener = listener;
	}

	public void setRepayments(ArrayList repayments) {
		if (repayments != null) {
			this.repayments = repayments;
			container.removeAllViews();
			for (int i = 0; i < repayments.size(); i++) {
				Installment installment = (Installment) repayments.get(i);
				View item = View.inflate(getContext(), R.layout.select_number_item, null);
				((ImageView) item.findViewById(R.id.selectNumberIcon)).setImageResource(iconIds[i]);
				item.setId(itemIds[i]);
				item.setOnClickListener(this);
				TextView overdue = (TextView) item.findViewById(R.id.selectNumberOverDue);
				// Status 2 shows the overdue label, and any other status hides it.
				if (installment.status == 2) {
					overdue.setVisibility(VISIBLE);
				} else {
					overdue.setVisibility(GONE);
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				params.weight = 1;
				container.addView(item, params);
			}
			requestLayout();
		}
	}
}
