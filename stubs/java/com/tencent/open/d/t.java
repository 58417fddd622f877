package com.tencent.open.d;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Stand-in for the QQ open SDK's utilities, which no registry serves: SD card and QQ checks, link
 * and path checks, shortening and URL encoding.
 */
public final class t {
    private t() {
    }

    /** Whether external storage is mounted. */
    public static boolean a() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Whether the installed QQ can take shares (QQ 4.1 or newer). */
    public static boolean a(Context context) {
        return o.b(context, "4.1") >= 0;
    }

    /** The first max characters of text. */
    public static String a(String text, int max) {
        return text.length() <= max ? text : text.substring(0, max);
    }

    /** The params as a URL query (key=value&...), values URL-encoded. */
    public static String a(Bundle params) {
        StringBuilder query = new StringBuilder();
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value == null) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            try {
                query.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(value.toString(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return query.toString();
    }

    /** Whether url is an http or https link. */
    public static boolean f(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** Whether path names an existing local file. */
    public static boolean g(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
