/*
 * Pairs a collapsible header with a StepView: the title's top margin slides between 0 and minus
 * its own height, and indicator children mirror the selected step. Once a move exceeds one pixel,
 * this layout takes the gesture and either moves that margin or hands a re-based copy of the event
 * to the StepView. Children are looked up in onLayout, so touch handling relies on a layout having
 * run.
 */
package com.belvinia.jieqianhua.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;

public class RepayAlipayView extends PercentLinearLayout implements OnStepSelectedListener {

	private TextView titleView;
	private StepView stepView;
	private LinearLayout indicatorContainer;
	private View headerView;

	private int collapseOffset;

	private float lastY;
	private float deltaY = 0;

	public RepayAlipayView(Context context) {
		this(context, null);
	}

	public RepayAlipayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// The collapse limit is the title's measured height negated, so a 60px title gives -60.
		if (changed) {
			stepView = (StepView) findViewById(R.id.alipayStep);
			stepView.setOnSelectedListener(this);
			stepView.setOverScrollMode(View.OVER_SCROLL_NEVER);

			titleView = (TextView) findViewById(R.id.alipayTitle);

			indicatorContainer = (LinearLayout) findViewById(R.id.alipayIndicator);

			headerView = findViewById(R.id.alipayHeader);
			onStepSelected(0);

			collapseOffset = -titleView.getMeasuredHeight();
		}
	}

	@Override
	public final void onStepSelected(int step) {
		// Only the indicator at the step's position is selected; a step outside the range clears
		// them all.
		for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
			if (step == i) {
				indicatorContainer.getChildAt(i).setSelected(true);
			} else {
				indicatorContainer.getChildAt(i).setSelected(false);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				deltaY = 0;
				lastY = (int) ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// A positive deltaY means the finger moved up since the previous event.
				deltaY = lastY - ev.getY();
				lastY = ev.getY();
				break;
		}

		// A press resets deltaY to 0 and so is never intercepted here; a move of more than one
		// pixel either way is.
		if (Math.abs(deltaY) <= 1) {
			return super.onInterceptTouchEvent(ev);
		}

		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The direction follows each later move of the gesture, not only the one that was
		// intercepted.
		if (event.getAction() == MotionEvent.ACTION_MOVE && event.getY() != lastY) {
			deltaY = lastY - event.getY();
		}
		// The header takes the move while the title is not fully collapsed, or when the list is at
		// its top and the finger goes down (deltaY <= 0).
		if (((PercentLayoutParams) titleView.getLayoutParams()).topMargin > collapseOffset
		//StepView位于顶部且手指向下滑动时,滚动Header
		|| ((stepView.getScrollY() <= 0) && deltaY <= 0)) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					float dy = lastY - event.getY();
					lastY = event.getY();
					int offset = ((PercentLayoutParams) titleView.getLayoutParams()).topMargin;
					// The new margin, offset - dy, is clamped to [collapseOffset, 0]: with limit
					// -60, margin -50 and a 20px upward move gives -70, stored as -60; margin 0
					// and a 10px downward move gives 10, stored as 0.
					if (offset - dy > 0) {
						((PercentLayoutParams) titleView.getLayoutParams()).topMargin = 0;
					} else if (offset > collapseOffset) {
						if (offset - dy < collapseOffset) {
							((PercentLayoutParams) titleView.getLayoutParams()).topMargin = collapseOffset;
						} else {
							((PercentLayoutParams) titleView.getLayoutParams()).topMargin -= dy;
						}
					} else if (offset < collapseOffset) {
						((PercentLayoutParams) titleView.getLayoutParams()).topMargin = collapseOffset;
					} else if (offset - dy < collapseOffset) {
						((PercentLayoutParams) titleView.getLayoutParams()).topMargin = collapseOffset;
					} else {
						((PercentLayoutParams) titleView.getLayoutParams()).topMargin -= dy;
					}
					titleView.requestLayout();
			}
		} else {//否则将事件传递至StepView
			// The copy keeps time, action and x, but y is shifted by the header's top; it is
			// recycled after use, and an IllegalArgumentException from the list is only logged.
			float y = event.getY() - headerView.getY();
			lastY = event.getY();
			MotionEvent childEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), event.getX(), y,
					event.getPressure(), event.getSize(), event.getMetaState(), event.getXPrecision(), event.getYPrecision(),
					event.getDeviceId(), event.getEdgeFlags());
			try {
				stepView.onTouchEvent(childEvent);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			childEvent.recycle();
		}
		// Every event reaching this method is consumed, whichever branch handled it.
		return true;
	}
}
