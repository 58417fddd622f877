/*
 * Declares two no-argument callbacks, one for a cancel action and one for a confirm action.
 */
package com.belvinia.jieqianhua.widget;

public interface ItemCallback {
	public void onCancel();

	public void onConfirm();
}
