/*
 * Builds a multipart/form-data body fully in memory and hands it to Apache HttpClient as an
 * HttpEntity. Each addPart call appends a part to one shared byte buffer, and the opening boundary
 * is written only on the first call. Every part except a last file part ends with a boundary line
 * that also opens the next part. The closing boundary is written once, either by a file part
 * marked isLast or by the first call to getContentLength, getContent or writeTo, so all parts must
 * be added before any of those is called.
 */
package com.quavanor.xllc.ddqb.network.request;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

/**
 * multipart/form-data 请求体：先加字符串参数，再加文件，最后一个文件(isLast)写入结束分隔符
 */
public class MultipartRequestEntity implements HttpEntity {

    /**
     * Random 30-character separator, also sent in the Content-Type header so the receiver can
     * split the body into parts.
     */
    private final String boundary;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * These two flags ensure each outer boundary is written at most once, however many parts or
     * reads follow.
     */
    private boolean isSetFirst = false;
    private boolean isSetLast = false;

    MultipartRequestEntity(RequestParams params) {
        this();
    }

    protected MultipartRequestEntity() {
        StringBuilder sb = new StringBuilder();
        // Picks 30 characters at random from RequestParams.MULTIPART_CHARS, giving each entity its
        // own boundary so it is unlikely to occur inside part data.
        Random rand = new Random();
        for (int i = 0; i < 30; i++) {
            sb.append(RequestParams.MULTIPART_CHARS[rand.nextInt(RequestParams.MULTIPART_CHARS.length)]);
        }
        boundary = sb.toString();
    }

    private void writeFirstBoundaryIfNeeds() throws IOException {
        if (!isSetFirst) {
            out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
        }
        isSetFirst = true;
    }

    private void writeLastBoundaryIfNeeds() {
        if (isSetLast) {
            return;
        }
        try {
            // The leading CRLF ends the last part's data, and the trailing -- marks the end of the
            // whole body.
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        isSetLast = true;
    }

    public void addPart(String key, String value) {
        try {
            writeFirstBoundaryIfNeeds();
            out.write(("Content-Disposition: form-data; name=\"" + key + "\"\r\n\r\n").getBytes("UTF-8"));
            out.write(value.getBytes("UTF-8"));
            // This boundary closes the value and opens the next part, which is why
            // writeFirstBoundaryIfNeeds never has to write a second one.
            out.write(("\r\n--" + boundary + "\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void addPart(String key, String fileName, InputStream fin, boolean isLast) {
        addPart(key, fileName, fin, "application/octet-stream", isLast);
    }

    public void addPart(String key, String fileName, InputStream fin, String type, boolean isLast) {
        try {
            writeFirstBoundaryIfNeeds();
            out.write(("Content-Type: " + type + "\r\n").getBytes("UTF-8"));
            out.write(("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\"\r\n\r\n")
                    .getBytes("UTF-8"));
            // Copies the stream in 4096-byte chunks until read returns -1; an IOException is
            // printed and not rethrown.
            byte[] buffer = new byte[4096];
            int length;
            while ((length = fin.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            if (!isLast) {
                out.write(("\r\n--" + boundary + "\r\n").getBytes("UTF-8"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed here even when copying fails, so the caller must not reuse
                // it after addPart.
                fin.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (isLast) {
            writeLastBoundaryIfNeeds();
        }
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public long getContentLength() {
        writeLastBoundaryIfNeeds();
        // Copies the whole buffer just to measure it; the length includes the closing boundary
        // written just above.
        return out.toByteArray().length;
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public InputStream getContent() throws IOException {
        writeLastBoundaryIfNeeds();
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        writeLastBoundaryIfNeeds();
        outstream.write(out.toByteArray());
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public void consumeContent() throws IOException {
    }
}
