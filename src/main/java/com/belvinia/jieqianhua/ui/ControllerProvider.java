package com.belvinia.jieqianhua.ui;

/**
 * Lets views and controllers find each other's callbacks by string key.
 */
public interface ControllerProvider {
	DataCallback findDataCallback(String key);
	ResultCallback findResultCallback(String key);
}
