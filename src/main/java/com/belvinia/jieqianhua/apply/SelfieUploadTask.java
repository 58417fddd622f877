/*
 * Uploads the photo at the path passed to execute in the background and shows a loading dialog
 * meanwhile. On a "1" reply it deletes the cached photo and finishes the camera activity with an
 * upload flag; on any other reply it shows a failure toast.
 */
package com.belvinia.jieqianhua.apply;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.config.ApiUrls;
import com.belvinia.jieqianhua.network.HttpUtil;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.widget.LoadingDialogManager;
import com.belvinia.jieqianhua.widget.ToastUtil;

import java.io.File;

/**
 * 上传手持照到服务器任务
 * 
 */
final class SelfieUploadTask extends AsyncTask<String, Void, String> {
  final CameraActivity activity;

  SelfieUploadTask(CameraActivity activity) {
    this.activity = activity;
  }

  @Override
  protected final String doInBackground(String[] params) {
    // The access token goes in the query string of the upload URL.
    String api =
      ApiUrls.apiHost + "/user/selfie/upload?access_token="
        + UserPrefs.getToken(this.activity.getApplicationContext());
    String code = HttpUtil.uploadFile(params[0], api);
    return code;
  }

  @Override
  protected final void onPostExecute(String response) {
    LoadingDialogManager.getInstance(this.activity).dismissLoading();

    // Only a reply equal to "1", ignoring case, counts as success; a null reply counts as failure.
    if ("1".equalsIgnoreCase(response)) {
      ToastUtil.show(this.activity.getApplicationContext(),
        activity.getString(R.string.upload_success));
      File file =
        new File(this.activity.getCacheDir(),
          "jieqianhua_temp.jpg");
      if (file.exists()) {
        file.delete();
      }
      Intent intent = new Intent();
      intent.putExtra("upload", true);
      // Result code 0 is Activity.RESULT_CANCELED, so the caller must check the upload extra
      // rather than test for RESULT_OK.
      activity.setResult(0, intent);
      activity.finish();
    } else {
      ToastUtil.show(this.activity.getApplicationContext(),
        activity.getString(R.string.upload_fail));
      this.activity.controlsLayout.setVisibility(View.GONE);
    }
  }

  @Override
  protected final void onPreExecute() {
    LoadingDialogManager.getInstance(this.activity).showLoading(
      "请稍候，正在上传...");
    activity.controlsLayout.setVisibility(View.VISIBLE);
  }
}
