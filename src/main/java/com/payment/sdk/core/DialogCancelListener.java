/*
 * Dialog button handler that dismisses the clicked dialog and then the PaymentManager's progress
 * dialog, which ends the visible payment flow.
 */
package com.payment.sdk.core;

import android.content.DialogInterface;

public final class DialogCancelListener implements
android.content.DialogInterface.OnClickListener
{

final PaymentManager manager;
public DialogCancelListener(PaymentManager pm)
{
manager = pm;
}

public final void onClick(DialogInterface dialog, int which)
{
dialog.dismiss();
manager.dismissProgress();
}
}
