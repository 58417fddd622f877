/*
 * Runs the user page. It lazily creates a UserView and a UserController, points the controller's
 * provider back at itself, and drives loads and redraws through callbacks registered under string
 * keys. initData clears the home model and starts a details load, initListeners starts another,
 * and initViews pushes the current model to the view. On each resume it redraws from preferences
 * and requests the unread message count.
 */
package com.belvinia.jieqianhua.fragments.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.ui.HostedFragment;
import com.belvinia.jieqianhua.ui.ResultCallback;
import com.belvinia.jieqianhua.ui.ScreenController;
import com.belvinia.jieqianhua.ui.ScreenView;
import com.belvinia.jieqianhua.model.ApplicationStatus;

/**
 * Fragment class for the user page.
 */
public final class UserFragment extends HostedFragment {

	/**
	 * Create a new instance of UserFragment.
	 * 
	 * @return UserFragment created
	 */
	public static UserFragment newInstance() {
		return new UserFragment();
	}

	@Override
	protected final ScreenView getScreenView() {
		if (view == null) {
			view = new UserView(getHomeActivity());
			view.setController(this);
		}
		return view;
	}

	@Override
	protected final ScreenController getController() {
		if (controller == null) {
			controller = new UserController(getHomeActivity());
			// The provider lets loaders and response handlers find the view's data callbacks
			// through this fragment.
			controller.provider = this;
		}
		return controller;
	}

	@Override
	public final void initData() {
		// Clearing first drops any earlier model before the new details arrive.
		setHomeModel((ApplicationStatus) null);
		ResultCallback cb = findResultCallback("model_key_get_userdetails");
		// getHomeModel() is null at this point, and the loader ignores its payload in any case.
		if (cb != null)
			cb.onResult(getHomeModel());
	}

	@Override
	public final void initListeners() {
		ResultCallback cb = findResultCallback("model_key_get_userdetails");
		if (cb != null) {
			// Starts a second details load; the loader ignores the null payload.
			cb.onResult(null);
		}
	}

	@Override
	protected final void initViews() {
		// Digest result from API to update application UI.
		DataCallback cb = findDataCallback("model_key_get_userdetails");
		if (cb != null) {
			cb.onData(getHomeModel());
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The settings button is set before the superclass builds the view.
		getHomeActivity().setRightButton("更多", R.drawable.setting,
				new SettingClickListener(this));
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Digest result from API to update application UI.
		DataCallback cb = findDataCallback("refresh_enum");
		if (cb != null) {
			cb.onData(getHomeModel());
		}
		// Brings MESSAGE_COUNT up to date from the notices; the badge follows when it arrives.
		ResultCallback counter = findResultCallback(UserController.messageCountKey);
		if (counter != null) {
			counter.onResult(null);
		}
	}
}
