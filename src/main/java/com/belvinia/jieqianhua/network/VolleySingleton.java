/*
 * Keeps one process-wide Volley request queue and image loader, held through the application
 * context rather than the caller's Activity. getInstance creates the instance lazily under a lock,
 * and later context arguments are ignored. ApiRequests sends its requests through addToQueue.
 */
package com.belvinia.jieqianhua.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.belvinia.jieqianhua.cache.BitmapCache;

public final class VolleySingleton {

	private static VolleySingleton instance;

	private RequestQueue requestQueue;

	private Context appContext;

	public ImageLoader imageLoader;

	private VolleySingleton(Context context) {
		this.appContext = context.getApplicationContext();
		// The queue has to exist before the ImageLoader is built, because the loader is handed
		// this same queue.
		this.requestQueue = getRequestQueue();
		imageLoader = new ImageLoader(requestQueue, new BitmapCache(
				BitmapCache.calculateCacheSize(appContext)));
	}

	private RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(appContext
					.getApplicationContext());
		}
		return requestQueue;
	}

	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized VolleySingleton getInstance(Context context) {
		if (instance == null) {
			instance = new VolleySingleton(context);
		}
		return instance;
	}

	public final void addToQueue(Request<?> request) {
		getRequestQueue().add(request);
	}
}
