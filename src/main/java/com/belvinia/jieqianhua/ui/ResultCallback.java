package com.belvinia.jieqianhua.ui;

/**
 * Receives an untyped result from a controller, registered under a key.
 */
public interface ResultCallback {
	void onResult(Object result);
}
