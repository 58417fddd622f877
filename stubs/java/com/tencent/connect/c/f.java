package com.tencent.connect.c;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the QQ open SDK's image scaling task, which no registry serves: scales the local
 * image down to at most 640 px a side into a temporary JPEG and sends its path (code 0), or code 1
 * when the image cannot be read, to the handler.
 */
public class f implements Runnable {
    private static final int MAX_SIDE = 640;

    private final String path;
    private final e handler;

    public f(String path, e handler) {
        this.path = path;
        this.handler = handler;
    }

    @Override
    public void run() {
        String result = scale();
        handler.sendMessage(handler.obtainMessage(result == null ? 1 : 0, result));
    }

    private String scale() {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) {
            return path;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_SIDE / side,
                bitmap.getHeight() * MAX_SIDE / side, true);
        try {
            File file = File.createTempFile("qqshare", ".jpg");
            OutputStream out = new FileOutputStream(file);
            scaled.compress(Bitmap.CompressFormat.JPEG, 85, out);
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
