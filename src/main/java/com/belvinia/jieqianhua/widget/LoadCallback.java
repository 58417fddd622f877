package com.belvinia.jieqianhua.widget;

import java.util.List;

/**
 * Loading callback: start first, then a list delivered on success or on refresh.
 */
public interface LoadCallback {
	public void onStart2();

	public void onSuccess(List _list);

	public void onRefresh(List _list);
}
