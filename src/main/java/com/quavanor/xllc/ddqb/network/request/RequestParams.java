/*
 * Collects request parameters and turns them into an HttpEntity for ByteArrayRequest. sendType,
 * fixed at construction, picks the format and which map is used: 0 form-encodes urlParams, 1
 * builds a multipart body from strAndFile, and 2 hands urlParams and fileParams to
 * MultipartRequestEntity. printoutMsg logs the parameters and builds a query string, which
 * RequestManager also uses for GET and DELETE URLs.
 */
package com.quavanor.xllc.ddqb.network.request;

import com.quavanor.xllc.ddqb.log.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {
    /**
     * 读取数据的编码
     */
    private static String ENCODING = "UTF-8";

    static final char[] MULTIPART_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    /**
     * Plain text fields; used by send type 0, as text parts by type 2, and by RequestManager for
     * URL building.
     */
    protected ConcurrentHashMap<String, String> urlParams = null;
    /**
     * File streams with names and optional content types; only send type 2 reads them.
     */
    protected ConcurrentHashMap<String, FileParam> fileParams = null;
    /**
     * Mixed text and file-path fields for send type 1; a key containing SENDFILE_IMAGE marks its
     * value as a file path.
     */
    protected ConcurrentHashMap<String, String> strAndFile = null;
    private static final String TAG = "RequestParams";

    private int sendType = 0;

    private RequestParams() {
    }

    /**
     * 三种方式意味这需要传入不同的参数格式 0 一般的post提交 1 提交包含String和File格式的参数 2 个性定制化文件上传
     */
    public RequestParams(int type) {
        this.sendType = type;
    }

    public void put(String key, String value) {
        if (urlParams == null)
            urlParams = new ConcurrentHashMap<String, String>();

        // ConcurrentHashMap rejects null keys and values with a NullPointerException, so null
        // pairs are dropped silently; the map is still created even when the pair is dropped.
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, File file) {
        if (fileParams == null)
            fileParams = new ConcurrentHashMap<String, FileParam>();

        // The stream is opened now but read only when the entity is written; if the file is
        // missing, the trace is printed and no entry is added.
        try {
            put(key, new FileInputStream(file), file.getName());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void putStrAndFile(String key, String value) {
        if (strAndFile == null)
            if (strAndFile == null)
                strAndFile = new ConcurrentHashMap<String, String>();

        if (key != null && value != null) {
            strAndFile.put(key, value);
        }
    }

    public void put(String key, InputStream stream, String fileName) {
        put(key, stream, fileName, null);
    }

    public void put(String key, InputStream stream, String fileName, String contentType) {
        if (fileParams == null)
            fileParams = new ConcurrentHashMap<String, FileParam>();

        // A null stream is ignored, so every stored FileParam has a stream; fileName and
        // contentType may be null.
        if (key != null && stream != null) {
            fileParams.put(key, new FileParam(stream, fileName, contentType));
        }
    }

    public HttpEntity getEntity() {
        HttpEntity entity = null;
        // Any sendType other than 0, 1 or 2 returns null, which leaves ByteArrayRequest without an
        // entity.
        switch (sendType) {
            case 0:
                if (urlParams != null) {
                    try {
                        // The entity is built only when urlParams exists; an
                        // UnsupportedEncodingException leaves it null.
                        entity = new UrlEncodedFormEntity(getParamsList(), ENCODING);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                try {
                    entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

                    // strAndFile must have been filled through putStrAndFile before a type-1
                    // entity is built.
                    Enumeration<String> enume = strAndFile.keys();
                    while (enume.hasMoreElements()) {
                        String key = enume.nextElement();
                        String value = strAndFile.get(key);
                        // A key such as "photoImage$" becomes a file part named "photo" that reads
                        // the file at the value's path; other keys become UTF-8 text parts.
                        if (key != null && key.contains(SENDFILE_IMAGE)) {
                            ((MultipartEntity) entity).addPart(key.replace(SENDFILE_IMAGE, ""), new FileBody(new File(value)));
                        } else {
                            ((MultipartEntity) entity).addPart(key, new StringBody(value, Charset.forName(ENCODING)));
                        }
                    }
                } catch (IOException e) {
                    // On an IOException, such as a file that cannot be read, the entity is
                    // discarded and the request goes without a body.
                    e.printStackTrace();
                    entity = null;
                }
                break;
            case 2:
                entity = new MultipartRequestEntity(this);
                // With no files, the entity just built is dropped and null is returned, so text
                // fields alone are not sent as multipart.
                if (fileParams == null || fileParams.isEmpty()) {
                    entity = null;
                    break;
                }
                // Text fields are added before any file part.
                if (urlParams != null) {
                    for (ConcurrentHashMap.Entry<String, String> entry : urlParams.entrySet()) {
                        ((MultipartRequestEntity) entity).addPart(entry.getKey(), entry.getValue());
                    }
                }
                int index = 0;
                // Counts every entry, so with three files lastIndex is 2, and only the third entry
                // iterated gets isLastPart true.
                int lastIndex = fileParams.entrySet().size() - 1;
                for (ConcurrentHashMap.Entry<String, FileParam> entry : fileParams.entrySet()) {
                    FileParam fileParam = entry.getValue();
                    if (fileParam.inputStream != null) {
                        boolean isLastPart = (index == lastIndex);
                        if (fileParam.contentType != null) {
                            ((MultipartRequestEntity) entity).addPart(entry.getKey(), fileParam.getFileName(), fileParam.inputStream, fileParam.contentType, isLastPart);
                        } else {
                            ((MultipartRequestEntity) entity).addPart(entry.getKey(), fileParam.getFileName(), fileParam.inputStream, isLastPart);
                        }
                    }
                    index++;
                }
                break;
        }
        return entity;
    }

    protected List<BasicNameValuePair> getParamsList() {
        List<BasicNameValuePair> lparams = new ArrayList<BasicNameValuePair>();
        // urlParams must not be null here, and the pairs come out in the map's iteration order,
        // not the order they were added.
        for (ConcurrentHashMap.Entry<String, String> entry : urlParams.entrySet()) {
            lparams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        return lparams;
    }

    public String printoutMsg() {
        StringBuffer sb = new StringBuffer();
        // Besides building the string, each case logs every pair, which is why callers invoke it
        // purely for logging.
        switch (sendType) {
            case 0:
                if (urlParams != null) {
                    // Each pair ends with "&"; values are URL-encoded (names such as accountName may be Chinese).
                    for (ConcurrentHashMap.Entry entry : urlParams.entrySet()) {
                        AppLogger.getInstance().logInfo(TAG, (String) entry.getKey() + " ---> " + (String) entry.getValue());
                        sb.append((String) entry.getKey()).append("=").append(android.net.Uri.encode((String) entry.getValue())).append("&");
                    }
                }
                break;
            case 1:
                if (strAndFile != null) {
                    for (ConcurrentHashMap.Entry entry : strAndFile.entrySet()) {
                        AppLogger.getInstance().logInfo(TAG, (String) entry.getKey() + "--->" + (String) entry.getValue());
                        // Unlike type 0, type-1 values are appended without URL encoding.
                        sb.append((String) entry.getKey()).append("=").append((String) entry.getValue()).append("&");
                    }
                }
                break;
            case 2:
                // Type 2 logs only a notice and returns an empty string.
                AppLogger.getInstance().logInfo(TAG, "*******************文件自定上传，暂未打印*****************");
                break;
        }
        return sb.toString();
    }

    public ConcurrentHashMap<String, String> getUrlParams() {
        return urlParams;
    }

    public void setUrlParams(ConcurrentHashMap<String, String> urlParams) {
        this.urlParams = urlParams;
    }

    /**
     * Marker that putStrAndFile keys contain when their value is a file path; getEntity removes it
     * to form the part name.
     */
    public static final String SENDFILE_IMAGE = "Image$";

    /**
     * 表示文件和字符串的混合参数提交方式
     */
    public static final int SEND_TYPE_STR_FILE = 1;
    /**
     * 表示普通类型参数提交
     */
    public static final int SEND_TYPE_STRING = 0;
    /**
     * 表示文件参数提交
     */
    public static final int SEND_TYPE_FILE = 2;
}
