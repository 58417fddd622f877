/*
 * Dialog button handler that asks PayPlugin to install, using the manager's context, and then
 * dismisses both the clicked dialog and the manager's progress dialog, so the flow stops waiting
 * once installation is started.
 */
package com.payment.sdk.core;

import android.content.DialogInterface;

import com.plugin.PayPlugin;

public final class InstallOkListener implements android.content.DialogInterface.OnClickListener {
    final PaymentManager manager;

    public InstallOkListener(PaymentManager pm) {
        manager = pm;
    }

    /** {@inheritDoc}*/
    @Override
    public final void onClick(final DialogInterface dialog,final int which) {
        PayPlugin.install(manager.context);
        dialog.dismiss();
        manager.dismissProgress();
    }
}
