package com.belvinia.jieqianhua.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

/**
 * Long press on the QR code: saves its image to the gallery.
 */
class ShareQrLongClickListener implements android.view.View.OnLongClickListener {
    final ShareActivity activity;

    ShareQrLongClickListener(ShareActivity shareactivity) {
        activity = shareactivity;
    }

    @Override
    public boolean onLongClick(View view) {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        ShareActivity.saveImageToGallery(activity, bitmap, Environment.getExternalStorageDirectory(), "jieqianhua_qr.png");
        return true;
    }
}
