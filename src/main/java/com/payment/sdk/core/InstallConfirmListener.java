/*
 * Handles the confirm-labelled button of PaymentHandler's install prompt: it asks PayPlugin to
 * install, using the manager's context, and then dismisses the prompt.
 */
package com.payment.sdk.core;

import android.content.DialogInterface;

import com.plugin.PayPlugin;

final class InstallConfirmListener implements
        android.content.DialogInterface.OnClickListener {

	final PaymentHandler owner;

	InstallConfirmListener(PaymentHandler handler) {

		owner = handler;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		PayPlugin.install(this.owner.manager.context);
		dialog.dismiss();
	}
}
