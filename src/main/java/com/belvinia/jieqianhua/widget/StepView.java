package com.belvinia.jieqianhua.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.belvinia.jieqianhua.R;

/**
 * ScrollView that moves at most one child of the step container per release and reports the chosen
 * step.
 */
public class StepView extends ScrollView {

	private LinearLayout stepContainer;

	private OnStepSelectedListener listener;
	//当前选中的步骤
	private int current = 0;

	private boolean scrollingUp;

	public StepView(Context context) {
		this(context, null);
	}

	public StepView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void scrollToStep(int step) {
		// Steps outside the container's range are ignored, so the first and last steps do not
		// wrap.
		if (step >= 0 && step < stepContainer.getChildCount()) {
			smoothScrollTo(0, (int) stepContainer.getChildAt(step).getY());
			current = step;
			if (listener != null) {
				listener.onStepSelected(current);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			stepContainer = (LinearLayout) findViewById(R.id.alipayStepContainer);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Direction comes from the last scroll change. Equal positions leave it unchanged.
		if (oldt > t) {
			scrollingUp = false;
		} else if (oldt < t) {
			scrollingUp = true;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				// On release, move one step toward the side the scroll has passed the current
				// step's top, but only if the last direction agrees. Otherwise no scroll is
				// started.
				// The parent first ends its drag as on a cancel, so it adds no fling.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				if (getScrollY() < stepContainer.getChildAt(current).getY()) {
					if (!scrollingUp) {
						scrollToStep(current - 1);
					}
				} else if (getScrollY() > stepContainer.getChildAt(current).getY()) {
					if (scrollingUp) {
						scrollToStep(current + 1);
					}
				}
				return true;
		}
		return super.onTouchEvent(ev);
	};

	public void setOnSelectedListener(OnStepSelectedListener listener) {
		this.listener = listener;
	}
}
