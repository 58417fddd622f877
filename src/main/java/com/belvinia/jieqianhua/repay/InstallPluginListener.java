/*
 * Confirm handler of the missing-plugin prompt: it dismisses the dialog, then
 * installUnionPayPlugin copies the bundled plugin APK out of the assets and opens it in the system
 * package installer.
 */
package com.belvinia.jieqianhua.repay;

import android.view.View;

import com.belvinia.jieqianhua.widget.ConfirmDialog;

final class InstallPluginListener implements View.OnClickListener {
    final UnionPayRepayFragment fragment;

    InstallPluginListener(UnionPayRepayFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    final ConfirmDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        UnionPayRepayFragment.installUnionPayPlugin(this.fragment
                .getActivity());
    }
}
