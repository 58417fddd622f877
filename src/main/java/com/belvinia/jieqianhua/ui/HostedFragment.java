/*
 * Fragment hosted by HomeActivity that reads and writes the activity's shared ApplicationStatus
 * user field. onCreate runs the controller's init before the screen view is first fetched.
 * onCreateView hands back the same ScreenView instance, detaching it from any earlier parent
 * first.
 */
package com.belvinia.jieqianhua.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvinia.jieqianhua.home.HomeActivity;
import com.belvinia.jieqianhua.model.ApplicationStatus;

public abstract class HostedFragment extends BaseFragment {
	public final HomeActivity getHomeActivity() {
		// A host of any other type throws ClassCastException.
		return ((HomeActivity) this.getHostActivity());
	}
	
	public final void setHomeModel(ApplicationStatus application) {
		HomeActivity hostedActivity = this.getHomeActivity();
		if (hostedActivity == null) return;
		hostedActivity.user = application;
	}
	
	public final ApplicationStatus getHomeModel() {
		// Unlike setHomeModel, this does not check for a missing host, so calling it while
		// detached throws NullPointerException.
		return this.getHomeActivity().user;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	this.getController().init();
    	this.getScreenView();
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		// 多Fragment中如果用到同一个View，应删除之前的parent
		if (getScreenView().getParent() != null) {
			((ViewGroup) getScreenView().getParent()).removeView(getScreenView());
		}
		initViews();
		
		return getScreenView();
	}
	
	protected abstract void initViews();
	public abstract void initListeners();
	public abstract void initData();
}
