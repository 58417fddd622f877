/*
 * Handles the cancel-labelled button of PaymentHandler's install prompt by only dismissing that
 * dialog, so the progress dialog stays showing.
 */
package com.payment.sdk.core;

import android.content.DialogInterface;

final class CancelListener implements android.content.DialogInterface.OnClickListener{
	final PaymentHandler owner;

	CancelListener(PaymentHandler handler) {

		owner = handler;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
