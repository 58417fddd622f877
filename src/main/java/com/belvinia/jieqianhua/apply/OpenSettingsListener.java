/*
 * Click handler that dismisses the confirm dialog and opens the system settings screen from the
 * camera activity.
 */
package com.belvinia.jieqianhua.apply;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.belvinia.jieqianhua.widget.ConfirmDialog;

/**
 * 打开通用设置
 * 
 */
final class OpenSettingsListener implements View.OnClickListener {
  final CameraActivity activity;
  final ConfirmDialog dialog;

  OpenSettingsListener(CameraActivity activity,
    ConfirmDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.dismiss();
    Intent intent = new Intent(Settings.ACTION_SETTINGS);
    // Request code 0 is the code the activity receives in onActivityResult when the user returns
    // from settings.
    this.activity.startActivityForResult(intent, 0);
  }
}
