/*
 * Click handler that dismisses the confirm dialog and then finishes the camera activity.
 */
package com.belvinia.jieqianhua.apply;

import android.view.View;

import com.belvinia.jieqianhua.widget.ConfirmDialog;

/**
 * 关闭对话框和拍照界面
 * 
 */
final class CloseDialogListener implements View.OnClickListener {
  final CameraActivity activity;
  final ConfirmDialog dialog;

  CloseDialogListener(CameraActivity activity,
    ConfirmDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    // The dialog is dismissed before the activity finishes so it does not outlive the activity's
    // window.
    this.dialog.dismiss();
    this.activity.finish();
  }
}
