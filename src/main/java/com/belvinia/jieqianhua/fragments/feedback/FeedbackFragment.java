/*
 * Hosts the feedback screen. It lazily creates one FeedbackView and one FeedbackController, and
 * points the controller's provider back at this fragment so response handlers can reach the view's
 * data callbacks.
 */
package com.belvinia.jieqianhua.fragments.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvinia.jieqianhua.ui.BaseFragment;
import com.belvinia.jieqianhua.ui.ResultCallback;
import com.belvinia.jieqianhua.ui.ScreenController;
import com.belvinia.jieqianhua.ui.ScreenView;

public final class FeedbackFragment extends BaseFragment {

	@Override
	public final ScreenView getScreenView() {
		if (view == null) {
			view = new FeedbackView(getHostActivity());
			view.setController(this);
		}
		return view;
	}

	@Override
	public final ScreenController getController() {
		if (controller == null) {
			controller = new FeedbackController(getHostActivity());
			controller.provider = this;
		}
		return controller;
	}

	public static FeedbackFragment newInstance() {
		FeedbackFragment fragment = new FeedbackFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The view is built first so that its data callbacks are registered before the controller
		// is set up and the first load starts.
		getScreenView();
		getController().init();

		// Runs the loader at once, so the thread starts loading as soon as the fragment is
		// created.
		ResultCallback cb = findResultCallback("model_key_get_feedbacksquestions");
		if (cb != null) cb.onResult(null);
	}


	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The same view instance outlives view recreation, so it is detached from any earlier
		// parent first, because Android throws when a view that already has a parent is added
		// again.
		ViewGroup vg = (ViewGroup) getScreenView().getParent();
		if (vg != null) {
			vg.removeView(getScreenView());
		}
		return getScreenView();
	}

}
