package com.belvinia.jieqianhua.ui;

/**
 * Receives untyped data delivered to a view under a registered key.
 */
public interface DataCallback {
	void onData(Object data);
}
