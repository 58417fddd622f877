/*
 * Builds and starts the loading animations when the LoadingView is about to draw, once child sizes
 * and positions are known. It spins the pig drawable, bobs the pig up and down, and slides three
 * clouds on endless repeats from the right edge to just past the left edge. The animators are
 * stored on the LoadingView so that GoRepayListener and UserChangeListener can cancel them.
 */
package com.belvinia.jieqianhua.fragments.repay;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

final class LoadingAnimStarter implements ViewTreeObserver.OnPreDrawListener {
	final LoadingView view;

	LoadingAnimStarter(LoadingView loadingView) {
		this.view = loadingView;
	}

	@Override
	public final boolean onPreDraw() {
		// The listener removes itself at once, so the setup runs once per registration;
		// LoadingView registers a new one on reattach after a cancel.
		view.getViewTreeObserver().removeOnPreDrawListener(this);

		view.startY = view.icon1.getY();

		view.cancelled = false;

		if (!view.started) {
			view.started = true;

			view.spinner = (AnimationDrawable) view.icon1.getDrawable();
			view.spinner.start();
			// Lifting by 20 and then bouncing over 40 centres the motion on startY: with startY
			// 300 the pig moves between 280 and 320, and each leg takes 1400 ms.
			view.icon1.setY(view.startY - 20.0F);

			float pigY = view.icon1.getY();

			ObjectAnimator bounceUp = ObjectAnimator.ofFloat(view.icon1, "y",
					new float[] { pigY, pigY + 40.0F }).setDuration(1400);
			ObjectAnimator bounceDown = ObjectAnimator.ofFloat(view.icon1, "y",
					new float[] { pigY + 40.0F, pigY }).setDuration(1400);

			bounceUp.setInterpolator(new AccelerateDecelerateInterpolator());
			bounceDown.setInterpolator(new AccelerateDecelerateInterpolator());

			// Each cloud starts at x = screenWidth and ends at minus its own width, fully off
			// screen on the left; the durations of 6000, 4500 and 7500 ms set their speeds.
			view.slowAnimator = ObjectAnimator.ofFloat(view.icon2,
					"x",
					new float[] {
							(float) view.screenWidth,
							-view.icon2.getMeasuredWidth() }).setDuration(6000);
			view.mediumAnimator = ObjectAnimator
					.ofFloat(view.icon3,
							"x",
							new float[] {
									(float) view.screenWidth,
									-view.icon3.getMeasuredWidth() })
					.setDuration(4500);
			view.fastAnimator = ObjectAnimator.ofFloat(view.icon4, "x",
					new float[] { (float) view.screenWidth,
							-view.icon4.getMeasuredWidth() }).setDuration(7500);

			view.slowAnimator
					.setInterpolator(new AccelerateDecelerateInterpolator());
			view.mediumAnimator
					.setInterpolator(new AccelerateDecelerateInterpolator());
			view.fastAnimator
					.setInterpolator(new AccelerateDecelerateInterpolator());

			view.slowAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			view.mediumAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			view.fastAnimator.setRepeatCount(ObjectAnimator.INFINITE);

			view.slowAnimator.start();
			view.mediumAnimator.start();
			view.fastAnimator.start();

			view.bounceSet = new AnimatorSet();
			view.bounceSet.playSequentially(bounceUp, bounceDown);
			view.bounceSet.start();

			view.bounceSet.addListener(new LoadingAnimListener(view));
		}
		return true;
	}
}
