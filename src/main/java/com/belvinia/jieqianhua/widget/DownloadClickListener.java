/*
 * Handles the update dialog's download button. When the no-remind box is checked, it stores the
 * offered versionCode under "Version" in UserPrefs. It then closes the dialog and opens
 * downloadUrl with an ACTION_VIEW intent.
 */
package com.belvinia.jieqianhua.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belvinia.jieqianhua.prefs.UserPrefs;

final class DownloadClickListener implements View.OnClickListener {
    final VersionDialogFragment owner;

    DownloadClickListener(VersionDialogFragment versionDialogFragment) {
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
            UserPrefs.editor.commit();
        }
        fragment.dismissDialog(false);
        // Uri.parse accepts any string, so which activity receives ACTION_VIEW depends on the
        // scheme of downloadUrl.
        Uri uri = Uri.parse(fragment.versionInfo.downloadUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        fragment.getActivity().startActivity(intent);
    }
}
