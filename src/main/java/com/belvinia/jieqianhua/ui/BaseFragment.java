/*
 * Base for fragments split into a ScreenView and a ScreenController. Data-callback lookups go to
 * the view and result-callback lookups to the controller, and subclasses supply both objects. The
 * host Activity is cached on first access, and onAttach fills it in when getActivity still
 * returned null.
 */
package com.belvinia.jieqianhua.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment implements ControllerProvider {
	private Activity activity;
	public ScreenView view;
	public ScreenController controller;
	
	@Override
	public final DataCallback findDataCallback(String key) {
		return this.getScreenView().findDataCallback(key);
	}
	
	@Override
	public final ResultCallback findResultCallback(String key) {
		return this.getController().findResultCallback(key);
	}
	
	protected abstract ScreenController getController();
	protected abstract ScreenView getScreenView();
	
	public Activity getHostActivity() {
		if (this.activity == null) {
			this.activity = this.getActivity();
		}
		
		return this.activity;
	}
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (this.getHostActivity() == null) {
        	this.activity = activity;	
        }
    }
	
	@Override
    public void onDetach() {
        super.onDetach();
    }
}
