/*
 * Loops the pig's bounce: each time bounceSet ends it is started again, until
 * LoadingView.cancelled is set.
 */
package com.belvinia.jieqianhua.fragments.repay;

import android.animation.Animator;

final class LoadingAnimListener implements Animator.AnimatorListener {
	final LoadingView view;

	LoadingAnimListener(LoadingView loadingView) {
		this.view = loadingView;
	}

	@Override
	public final void onAnimationStart(Animator animation) {

	}

	@Override
	public final void onAnimationRepeat(Animator animation) {

	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		// Cancelling an AnimatorSet also calls onAnimationEnd, so this check blocks a restart of a
		// set that the stop code then sets to null.
		if (!view.cancelled) {
			view.bounceSet.start();
		}
	}

	@Override
	public final void onAnimationCancel(Animator animation) {

	}
}
