package com.belvinia.jieqianhua.widget;

import android.app.Activity;
import android.view.View;

import com.belvinia.jieqianhua.prefs.UserPrefs;

/**
 * Cancel button. When reminders are off, it stores this versionCode under "Version" before
 * the dialog is dismissed.
 */
final class DismissClickListener implements View.OnClickListener {
    final VersionDialogFragment owner;

    DismissClickListener(VersionDialogFragment versionDialogFragment) {
        owner = versionDialogFragment;
    }

    @Override
    public final void onClick(View v) {
        VersionDialogFragment fragment = owner;
        if (!fragment.showAgain) {
            // remember the skipped version
            Activity activity = fragment.getActivity();
            int version = fragment.versionInfo.versionCode;
            UserPrefs.getEditor(activity);
            UserPrefs.editor.putInt("Version", version);
            // commit writes synchronously, so the value is stored before the dialog call below.
            UserPrefs.editor.commit();
        }
        fragment.dismissDialog(false);
    }
}
