package com.belvinia.jieqianhua.ui;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.HashMap;

/**
 * LinearLayout base for a screen that keeps its own map from key to DataCallback, created on first
 * registration, plus its ControllerProvider. Lookups return null for unknown keys, and a repeated
 * key replaces its callback. setupView does nothing unless overridden.
 */
public abstract class ScreenView extends LinearLayout {
	private HashMap callbacks;
	public ControllerProvider controller;
	
	public final DataCallback findDataCallback(String key) {
		if (this.callbacks != null)
			return (DataCallback)this.callbacks.get(key);
		
		return null;
	}
	
	public final void registerDataCallback(String key, DataCallback callback) {
		if (this.callbacks == null)
			this.callbacks = new HashMap();
		
		this.callbacks.put(key, callback);
	}
	
	public ScreenView(Context context) {
		super(context, null);
	}
	
	public void setController(ControllerProvider provider) {
		this.controller = provider;
	}
	
	public void setupView(Object data) { }
}
