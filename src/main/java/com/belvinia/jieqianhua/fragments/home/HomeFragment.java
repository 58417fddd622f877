package com.belvinia.jieqianhua.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.ui.DataCallback;
import com.belvinia.jieqianhua.ui.HostedFragment;
import com.belvinia.jieqianhua.ui.ResultCallback;
import com.belvinia.jieqianhua.ui.ScreenController;
import com.belvinia.jieqianhua.ui.ScreenView;

/**
 * Hosts the loan home screen. It lazily creates a LoanHomeView and a HomeModel and links them
 * through setController and provider. Actions found with findResultCallback start requests by key.
 * Response handlers push results back through provider.findDataCallback under the same key.
 */
public final class HomeFragment extends HostedFragment {
	public static HomeFragment newInstance() {
		return new HomeFragment();
	}

	@Override
	protected final ScreenView getScreenView() {
		if ((view == null)) {
			view = new LoanHomeView(getHomeActivity());
			view.setController(this);
		}
		return view;
	}

	@Override
	protected final ScreenController getController() {
		if (null == controller) {
			controller = new HomeModel(getHomeActivity());
			// Response handlers reach the view only through model.provider, so this must be set
			// before any action runs.
			controller.provider = this;
		}
		return controller;
	}

	@Override
	public final void initData() {
		setHomeModel((ApplicationStatus) null);
		DataCallback onVolley = findDataCallback("model_key_get_userdetails");
		if (onVolley != null) {
			onVolley.onData(null);
		}
	}

	@Override
	public final void initListeners() {
		ResultCallback onVolley = findResultCallback("model_key_get_userdetails");
		if (null != onVolley) {
			onVolley.onResult(null);
		}
	}

	@Override
	protected final void initViews() {
		// With no cached status, the details are fetched through LoadUserDetailsAction, which
		// HomeModel registers under this key. Otherwise the cached status is replayed to the view
		// without a request.
		if (getHomeModel() == null) {
			ResultCallback onVolley = findResultCallback("model_key_get_userdetails");
			if (null != onVolley) {
				onVolley.onResult(null);
			}
		} else {
			DataCallback onVolley = findDataCallback("model_key_get_userdetails");
			if (onVolley != null) {
				onVolley.onData(getHomeModel());
			}
		}
	}

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getHomeActivity().setTitleBar("借钱花", R.drawable.ic_info_black_24dp, new HelpClickListener(this));
        return super.onCreateView(inflater, container, savedInstanceState);
    }
	@Override
	public final void onResume() {
		super.onResume();
		// This runs on every resume, but LoadAdsAction sends a request only until an ad list has
		// been delivered.
		ResultCallback onVolley = findResultCallback("model_key_refreshrecommend");
		if (null != onVolley) {
			onVolley.onResult(null);
		}
	}
}
