package com.belvinia.jieqianhua.ui;

import android.app.Activity;

import java.util.HashMap;

/**
 * Holds the host Activity and a lazily created map from key to ResultCallback. Lookups return null
 * before any registration or for unknown keys, and registering a key again replaces its callback.
 */
public abstract class ScreenController {
	public Activity activity;
	public ControllerProvider provider;
	
	private HashMap callbacks;
	
	public final ResultCallback findResultCallback(String key) {
		if (this.callbacks != null) {
			return (ResultCallback)this.callbacks.get(key);
		}
		
		return null;
	}
	
	public final void registerCallback(String key, ResultCallback callback) {
		if (this.callbacks == null) {
			this.callbacks = new HashMap();
		}
		
		this.callbacks.put(key, callback);
	}
	
	public ScreenController(Activity context) {
		this.activity = context;
	}
	
	public abstract void init();
}
