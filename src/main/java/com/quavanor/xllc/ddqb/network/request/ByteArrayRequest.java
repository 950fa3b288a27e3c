/*
 * Sends a Volley request whose response is delivered as raw bytes, with a body built from one of
 * three sources: a String encoded as UTF-8, a RequestParams whose HttpEntity is written out in
 * full, or a Map sent as form fields through Volley's default encoding. Every request carries
 * client-type and client-version headers, plus a token header when SessionCache holds a user
 * token. Response bytes go unchanged to the listener, which is set at construction.
 */
package com.quavanor.xllc.ddqb.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

/**
 * 返回值为 byte[] 的请求的请求
 */
class ByteArrayRequest extends Request<byte[]> {
    /**
     * Holds a String, a Map<String,String> or a RequestParams; any other type leaves getParams
     * returning null, so the default body path produces no body.
     */
    private Object mPostBody = null;
    /**
     * Built once in the constructor, so changes made to the RequestParams after the request is
     * created do not reach the body.
     */
    private HttpEntity httpEntity = null;
    private final Response.Listener<byte[]> mListener;

    public ByteArrayRequest(int method, String url, Object postBody, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mPostBody = postBody;
        mListener = listener;
        if (mPostBody != null && mPostBody instanceof RequestParams) {
            httpEntity = ((RequestParams) mPostBody).getEntity();
        }
    }

    /**
     * A Map is returned only when no entity exists, so a RequestParams body is never also sent as
     * form fields; Volley's default getBody encodes whatever this returns.
     */
    @Override
    protected Map<String, String> getParams() {
        // 在使用Multipart编码时，不能返回参数
        if (httpEntity == null && mPostBody != null && mPostBody instanceof Map) {
            return (Map<String, String>) mPostBody;
        }

        return null;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Volley's default headers are Collections.emptyMap(), which is immutable; calling put on
        // it would throw UnsupportedOperationException, so it is replaced by a HashMap first.
        Map<String, String> headers = super.getHeaders();
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }
        headers.put("CLIENT_TYPE", "Android");
        headers.put("CLIENT_VERSION", "1.0.0");

        // The token header is added only when a token is cached, so requests made before login go
        // without it.
        if (SessionCache.getInstance().getUserToken() != null) {
            headers.put("TOKEN", SessionCache.getInstance().getUserToken().getToken());
        }
        return headers;
    }

    /**
     * 获取请求体的内容类型，没有 httpEntity 时返回null
     */
    @Override
    public String getBodyContentType() {
        // The header value comes from the entity itself; for a multipart entity it carries the
        // boundary that separates the parts written by getBody.
        return httpEntity != null ? httpEntity.getContentType().getValue() : null;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // 处理文本类型请求参数
        if (mPostBody != null && mPostBody instanceof String) {
            String body = (String) mPostBody;
            // An empty string returns null, so no body is sent instead of a zero-length one.
            if (body.length() == 0) {
                return null;
            }

            try {
                return body.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, control falls through to the entity or default branch below.
                e.printStackTrace();
            }
        }

        // 处理HttpEntity请求参数
        byte[] body;
        // Without an entity, Volley's default body is built from getParams: a Map body is
        // URL-encoded, and anything else gives null.
        if (httpEntity != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                // The whole entity, including any file streams, is copied into memory; an
                // IOException yields a null body.
                httpEntity.writeTo(bos);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            body = bos.toByteArray();
        } else {
            // 默认
            body = super.getBody();
        }

        return body;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // The bytes pass through untouched, and the cache entry comes from the response headers.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        // Volley calls this on its delivery thread, which is the main thread by default.
        mListener.onResponse(response);
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // Uses a 60-second timeout, zero retries and a backoff multiplier of 1.0, so a timeout
        // fails straight to the error listener.
        return new DefaultRetryPolicy(60 * 1000, 0
                , 1.0F);
    }
}
