/*
 * Camera callback that writes the captured bytes to a fixed file in the app cache, records its
 * path on the activity and shows the retake and confirm buttons.
 */
package com.belvinia.jieqianhua.apply;

import android.hardware.Camera;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存拍摄的照片到临时文件
 * 
 */
final class PictureSaver implements Camera.PictureCallback {
  final CameraActivity activity;

  PictureSaver(CameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPictureTaken(byte[] data, Camera camera) {
    // The same name is reused, so each shot overwrites the last; SelfieUploadTask deletes this
    // file after a successful upload.
    File pictureFile =
      new File(this.activity.getCacheDir(), "jieqianhua_temp.jpg");
    try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
      fos.write(data);
      fos.close();
      this.activity.photoPath = pictureFile.getPath();
      activity.retakeButton.setVisibility(View.VISIBLE);
      activity.confirmButton.setVisibility(View.VISIBLE);
      Log.i(this.activity.logTag, "onPictureTaken - wrote bytes: "
        + data.length + " to " + pictureFile.getAbsolutePath());
    } catch (FileNotFoundException e) {
      // If the write fails, photoPath keeps its old value, the buttons stay as they were and the
      // error is only logged.
      Log.d(activity.logTag,
        "File not found: " + e.getMessage());
    } catch (IOException e) {
      Log.d(activity.logTag,
        "Error accessing file: " + e.getMessage());
    }
  }
}
