/*
 * A Volley request whose body and content type come from the HttpEntity that RequestParams builds.
 * The response reaches the listener as raw bytes. getBody serializes the entity into memory on
 * each call. parseNetworkResponse keeps the body bytes along with a cache entry from the headers.
 */
package com.quavanor.xllc.sdk.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;

/**
 * 返回值为 byte[] 的请求，请求体由 RequestParams 生成
 */
class HttpRequest extends Request<byte[]> {

	private final Response.Listener<byte[]> mListener;
	/**
	 * Null when no params were given; the request then sends no body and uses Volley's default
	 * content type.
	 */
	private HttpEntity httpEntity = null;

	HttpRequest(int method, String url, RequestParams params, Response.Listener<byte[]> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		mListener = listener;
		if (params != null) {
			httpEntity = params.getEntity();
		}
	}

	@Override
	public String getBodyContentType() {
		// Uses the entity's own Content-Type header value, so the header matches the bytes that
		// getBody writes.
		return httpEntity != null ? httpEntity.getContentType().getValue() : super.getBodyContentType();
	}

	@Override
	public byte[] getBody() {
		if (httpEntity == null) {
			return null;
		}
		// Buffers the whole entity in memory; an IOException prints the trace and sends no body.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			httpEntity.writeTo(bos);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return bos.toByteArray();
	}

	@Override
	protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
		// The body bytes pass through unchanged, and the cache entry is derived from the response
		// headers.
		return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(byte[] response) {
		mListener.onResponse(response);
	}

	/**
	 * The timeout is 60000 ms with 0 retries; the 1.0 backoff multiplier never comes into play
	 * because there are no retries.
	 */
	@Override
	public RetryPolicy getRetryPolicy() {
		// 60秒超时，不重试
		return new DefaultRetryPolicy(60 * 1000, 0, 1.0F);
	}
}
