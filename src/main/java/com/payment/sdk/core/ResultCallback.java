/*
 * Receives a parsed response object, or null for any failure, on the thread whose handler
 * delivered it.
 */
package com.payment.sdk.core;

public interface ResultCallback {
	public void onResult(Object msg);
}
