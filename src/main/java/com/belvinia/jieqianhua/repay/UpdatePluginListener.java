/*
 * Confirm handler of the outdated-plugin prompt: it dismisses the dialog and runs the same
 * asset-copy-and-install step as InstallPluginListener, opening the bundled plugin APK in the
 * system installer.
 */
package com.belvinia.jieqianhua.repay;

import android.view.View;

import com.belvinia.jieqianhua.widget.ConfirmDialog;

final class UpdatePluginListener implements View.OnClickListener {
    final UnionPayRepayFragment fragment;

    UpdatePluginListener(UnionPayRepayFragment fragment, ConfirmDialog dialog) {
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
