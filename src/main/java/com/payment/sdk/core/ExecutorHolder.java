/*
 * Eagerly created singleton that owns one fixed thread pool, shared by every PaymentManager, which
 * submits its PaymentRunnable tasks here.
 */
package com.payment.sdk.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
	private static ExecutorHolder instance = new ExecutorHolder();
	ExecutorService executor;
	private ExecutorHolder() {
		// The pool has four threads per core, so 8 cores give 32 threads.
		executor = Executors.newFixedThreadPool(
				Runtime.getRuntime().availableProcessors() * 4);
	}
	public static ExecutorHolder getInstance() {
		return instance;
	}
}
