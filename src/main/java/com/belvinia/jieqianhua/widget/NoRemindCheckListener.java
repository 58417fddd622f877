/*
 * Keeps VersionDialogFragment.showAgain the opposite of the no-remind box. The cancel and download
 * handlers read it before storing the version.
 */
package com.belvinia.jieqianhua.widget;

import android.widget.CompoundButton;

final class NoRemindCheckListener implements CompoundButton.OnCheckedChangeListener {
    final VersionDialogFragment owner;

    NoRemindCheckListener(VersionDialogFragment versionDialogFragment) {
        owner = versionDialogFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.showAgain = !isChecked;
    }
}
