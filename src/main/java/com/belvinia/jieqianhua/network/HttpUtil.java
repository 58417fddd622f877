/*
 * Uploads one local file as a multipart/form-data POST over HttpURLConnection, writing the part
 * header, the raw file bytes and the closing boundary by hand, then reads the whole reply as UTF-8
 * text. The connection is released in finally on every return path.
 */
package com.belvinia.jieqianhua.network;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP helpers for work Volley does not cover; call them off the main thread.
 */
public final class HttpUtil {
    /**
     * Set when the class loads, so every upload in one process shares it; the multipart format
     * requires that it not occur inside the file bytes.
     */
    private static final String BOUNDARY = "----jieqianhua" + System.currentTimeMillis();

    /**
     * POSTs the file at path as the multipart field "file" and returns the trimmed reply body,
     * "1" on success. A failed connection or an HTTP error status gives null.
     */
    public static String uploadFile(String path, String url) {
        HttpURLConnection connection = null;
        try {
            File file = new File(path);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.writeBytes("--" + BOUNDARY + "\r\n");
            out.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n");
            // The part is always labelled image/jpeg, whatever the file holds.
            out.writeBytes("Content-Type: image/jpeg\r\n\r\n");
            FileInputStream in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            // The leading CRLF ends the file data; the trailing two dashes after the boundary mark
            // the last part.
            out.writeBytes("\r\n--" + BOUNDARY + "--\r\n");
            out.close();
            // Integer division keeps the first digit: 200 and 204 give 2 and go on, while 302
            // gives 3 and returns null.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            // readLine drops line breaks, so a multi-line reply comes back joined with no
            // separators.
            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
            reader.close();
            return body.toString().trim();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
