package com.tencent.open.d;

import android.app.Activity;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Stand-in for the QQ open SDK's image loader (AsynLoadImg), which no registry serves: {@link #f}
 * downloads the image at {@link #a} into the folder {@link #c} and gives its path to the callback
 * {@link #b} on the main thread.
 */
public class a_2 {
    /** The folder images are saved in. */
    public static String c;

    public String a;
    public d b;
    /** When the load started, in ms. */
    public long d;
    /** The download task, run on a thread of the caller's. */
    public final Runnable f;

    private final Handler handler;

    public a_2(Activity activity) {
        handler = new Handler(activity.getMainLooper());
        f = new Runnable() {
            @Override
            public void run() {
                final String path = save();
                final d callback = b;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.a(path == null ? 1 : 0, path);
                    }
                });
            }
        };
    }

    private String save() {
        try {
            File dir = new File(c);
            dir.mkdirs();
            File file = new File(dir, Integer.toHexString(a.hashCode()) + ".png");
            InputStream in = new URL(a).openStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.close();
            in.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
