/*
 * Lets a ScrollView's single child be dragged past the top or bottom edge and springs it back on
 * release. onFinishInflate takes the first child, and onLayout records its resting bounds.
 * dispatchTouchEvent samples the edge state on press, shifts the child by half the finger travel
 * while moving, and on lift animates and lays it back to the recorded bounds. Every event is still
 * passed on to normal ScrollView handling.
 */
package com.belvinia.jieqianhua.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ReboundScrollView extends ScrollView {

	/** 记录手指按下时的纵坐标 */
	private float startY;

	/** 记录处理前的子控件的矩形 */
	private Rect originalRect = new Rect();

	/** 内容控件，在onFinishInflate方法中初始化 */
	private View content;

	/** 能否下拉,记录当前是否滚动到顶部,能否滚动的决定因子是按下时而不是滑动过程中的位置 */
	private boolean canPullDown = false;

	/** 能否上拉,记录当前是否滚动到底部,能否滚动的决定因子是按下时而不是过程中的位置 */
	private boolean canPullUp = false;

	/**
	 * Set once the child has been shifted off its recorded bounds; only then does a lift run the
	 * rebound, and that lift clears it again.
	 */
	private boolean moved = false;

	public ReboundScrollView(final Context context) {
		super(context);
	}

	public ReboundScrollView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * ScrollView是否滚动到顶部,在按下时判断的原因见canPullDown的注释
	 */
	private boolean isAtTop() {
		// Also true when the child ends above the viewport's bottom; for example, a 500px child in
		// an 800px view, so short content counts as being at both edges.
		return (getScrollY() == 0) || (content.getHeight() < (getHeight() + getScrollY()));
	}

	/**
	 * ScrollView是否滚动到底部
	 */
	private boolean isAtBottom() {
		return content.getHeight() <= (getHeight() + getScrollY());
	}

	@Override
	public boolean dispatchTouchEvent(final MotionEvent event) {
		// With no child, touches get plain ScrollView handling.
		if (content == null) {
			return super.dispatchTouchEvent(event);
		} else {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 确定ScrollView是否滚动到顶部
					canPullDown = isAtTop();
					// 确定ScrollView是否滚动到底部
					canPullUp = isAtBottom();

					startY = event.getY();

					break;
				case MotionEvent.ACTION_UP:
					// 如果允许回弹的话
					if (moved) {
						// 回弹
						TranslateAnimation animation = new TranslateAnimation(0, 0, content.getTop(), originalRect.top);
						animation.setDuration(300);
						content.startAnimation(animation);
						// 然后回到  原先的位置
						content.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
						// 还原标志位
						canPullDown = false;
						canPullUp = false;
						moved = false;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// If the press was at neither edge, the check repeats on each move and the
					// start point resets here, so a drag that scrolls into an edge starts
					// rebounding from that point.
					if (!canPullDown && !canPullUp) {
						startY = event.getY();
						canPullDown = isAtTop();
						canPullUp = isAtBottom();
						break;
					}

					// 滚动时到了顶部或底部 活动回弹
					int deltaY = (int) (event.getY() - startY);

					// Pulling down needs the top edge and pulling up needs the bottom; when both
					// hold, the content fits, and either direction moves it.
					boolean shouldMove = (canPullDown && deltaY > 0) || (canPullUp && deltaY < 0) || (canPullUp && canPullDown);
					if (shouldMove) {
						// The child follows half the finger travel from its recorded bounds, so an
						// 80px drag down moves it 40px.
						int offset = (int) (deltaY * .5f);
						content.layout(originalRect.left, originalRect.top + offset, originalRect.right, originalRect.bottom + offset);
						moved = true;
					}
					break;
				default:
					break;
			}
			return super.dispatchTouchEvent(event);
		}

	}

	/**
	 * 设置控件
	 */
	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			content = getChildAt(0);
		}
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		super.onLayout(changed, l, t, r, b);
		if (content != null) {
			// 初始化矩形,这时候还没有经过移动
			originalRect.set(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
		}
	}
}
