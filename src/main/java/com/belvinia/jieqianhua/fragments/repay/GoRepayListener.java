/*
 * Receives the account status fetched for the go-repay action and switches the repay container
 * between its two children. A status of 5 stops and detaches the LoadingView, attaches a lazily
 * built RepaymentPlanView, selects its first unpaid installment on the next pre-draw, then
 * launches RepayActivity for the current installment. Any other status, or null, detaches the plan
 * and attaches the LoadingView. Both views are created once and kept on RepayView, so later
 * results only move them in and out of the container.
 */
package com.belvinia.jieqianhua.fragments.repay;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.repay.RepayActivity;
import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.ui.HostedFragment;

final class GoRepayListener implements DataCallback {

	final RepayView view;

	GoRepayListener(RepayView repayView) {
		this.view = repayView;
	}

	@Override
	public final void onData(Object data) {
		ApplicationStatus user = (ApplicationStatus) data;
		HostedFragment fragment = (HostedFragment) view.controller;
		fragment.setHomeModel(user);

		if (user != null
				&& user.status == 5) {
			if (view.loadingView != null) {
				// stop the loading animations
				LoadingView loadingView = view.loadingView;
				loadingView.started = false;
				if (!loadingView.cancelled) {
					// cancelled is set before the cancels because cancelling bounceSet fires
					// onAnimationEnd, and LoadingAnimListener restarts the set unless this flag is
					// true.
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
			// setUser runs only when the status differs by equals from the one the plan already
			// shows, so an unchanged result leaves the plan as it is.
			if (user != null && !user.equals(view.detailView.getUser())) {
				view.detailView.setUser(user);
			}
			ViewTreeObserver observer = view.detailView.getViewTreeObserver();
			// A new one-shot listener is added per result; it removes itself on the first
			// pre-draw, after the plan is laid out.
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
				view.homeButton.setOnClickListener(new HomeButtonListener(view));
			}

			if (view.loadingView.getParent() == null) {
				view.container.addView(view.loadingView,
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
			}
		}

		// This is the same condition as the branch above, so the activity starts only after the
		// plan view is in place; a null result never launches it.
		if (data != null
				&& ((ApplicationStatus) data).status == 5) {
			Intent intent = new Intent();
			intent.setClass(view.getContext(), RepayActivity.class);
			intent.putExtra("loanId", ((ApplicationStatus) data).loan.id);
			intent.putExtra("no", ((ApplicationStatus) data).currentInstallmentNo);
			view.getContext().startActivity(intent);
		}
	}
}
