// Stand-in for the maker's upload library (com.quavanor.mobile.lib.upload): posts one file as
// multipart/form-data (part "file") to the URL the caller gives, on the calling thread, and reads the
// answer {"code":"00000","msg":"...","data":{"url":"..."}}. Any other answer throws an IOException.
package com.quavanor.mobile.lib.upload;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UploadManager {

    static final String SUCCESS_CODE = "00000";

    private static UploadManager instance;

    public static synchronized UploadManager getInstance(Context context) {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    public UploadResult upload(String url, File file) throws IOException {
        String boundary = "----upload" + System.currentTimeMillis();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = conn.getOutputStream();
            out.write(("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            try {
                copy(in, out);
            } finally {
                in.close();
            }
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();

            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("upload failed: HTTP " + status);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream response = conn.getInputStream();
            try {
                copy(response, body);
            } finally {
                response.close();
            }
            JSONObject answer = new JSONObject(body.toString("UTF-8"));
            if (!SUCCESS_CODE.equals(answer.optString("code"))) {
                throw new IOException("upload failed: " + answer.optString("msg"));
            }
            return new UploadResult(answer.getJSONObject("data").getString("url"));
        } catch (JSONException e) {
            throw new IOException("upload answer not understood", e);
        } finally {
            conn.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
