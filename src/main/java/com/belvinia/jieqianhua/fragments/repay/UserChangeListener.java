/*
 * Receives user details for the repay screen and swaps the container's child in the same way
 * GoRepayListener does, but without starting RepayActivity. It skips a result equal to the last
 * one kept in view.userInfo, so a repeated identical status leaves the views untouched, while null
 * always goes through and shows the LoadingView. Stopping the loading animation sets flags on
 * LoadingView that its onAttachedToWindow and LoadingAnimStarter use to restart the animation
 * later.
 */
package com.belvinia.jieqianhua.fragments.repay;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.ui.HostedFragment;

final class UserChangeListener implements DataCallback {

	final RepayView view;

	UserChangeListener(RepayView repayView) {
		this.view = repayView;
	}

	@Override
	public final void onData(Object o) {
		ApplicationStatus user = (ApplicationStatus) o;

		HostedFragment fragment = (HostedFragment) view.controller;
		// The fragment gets every result, including the repeats that are skipped below.
		fragment.setHomeModel(user);
		
		// Example: two calls with equal statuses run the swap only once, because view.userInfo is
		// updated before the branch and the next call compares against it.
		if (user == null || !user.equals(view.userInfo)) {
			view.userInfo = user;
			if (user != null
					&& user.status == 5) {
				if (view.loadingView != null) {
					// stop the loading animations
					LoadingView loadingView = view.loadingView;
					loadingView.started = false;
					if (!loadingView.cancelled) {
						// The flag is set before cancelling because cancelling bounceSet triggers
						// onAnimationEnd, which restarts the bounce unless cancelled is true.
						loadingView.cancelled = true;
						if (loadingView.slowAnimator != null) {
							loadingView.slowAnimator.cancel();
						}
						if (loadingView.mediumAnimator != null) {
							loadingView.mediumAnimator.cancel();
						}
						if (loadingView.fastAnimator != null) {
							loadingView.fastAnimator.cancel();
						}
						if (loadingView.bounceSet != null) {
							loadingView.bounceSet.cancel();
						}
						if (loadingView.spinner != null) {
							loadingView.spinner.stop();
						}
						loadingView.bounceSet = null;
						loadingView.spinner = null;
						loadingView.slowAnimator = null;
						loadingView.mediumAnimator = null;
						loadingView.fastAnimator = null;
					}
					if (view.loadingView.getParent() != null) {
						((ViewGroup) view.loadingView.getParent())
								.removeView(view.loadingView);
					}

				}

				if (view.detailView == null) {
					view.detailView = new RepaymentPlanView(view.getContext());
					view.detailView.setOnGoRepay(view);
					view.detailView.setUser(null);
				}

				if (view.detailView.getParent() == null) {
					view.container.addView(view.detailView,
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
				}
				if (user != null && !user.equals(view.detailView.getUser())) {
					view.detailView.setUser(user);
				}

				ViewTreeObserver observer = view.detailView
						.getViewTreeObserver();
				// Selection waits for the next pre-draw because the plan view has only just been
				// added and is not laid out yet.
				observer.addOnPreDrawListener(new RepayPreDrawListener(view));
			} else {

				if (view.detailView != null) {
					if (view.detailView.getParent() != null) {
						((ViewGroup) view.detailView.getParent())
								.removeView(view.detailView);
					}
				}

				if (view.loadingView == null) {
					view.loadingView = new LoadingView(view.getContext());
					view.homeButton = (TextView) view.loadingView
							.findViewById(R.id.repay_home_button);
					view.homeButton
							.setOnClickListener(new HomeButtonListener(view));
				}

				if (view.loadingView.getParent() == null) {
					view.container.addView(view.loadingView,
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
				}
			}
		}
	}
}
