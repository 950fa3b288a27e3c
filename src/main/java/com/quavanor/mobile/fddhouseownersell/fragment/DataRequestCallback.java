package com.quavanor.mobile.fddhouseownersell.fragment;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.net.callback.ApiCallback;

class DataRequestCallback implements ApiCallback {
	final DataRequestHandler handler;
	final com.github.lzyzsd.jsbridge.f callback;
	DataRequestCallback(DataRequestHandler handler, com.github.lzyzsd.jsbridge.f callback) {
		this.handler = handler;
		this.callback = callback;
	}

	@Override
	public void onFailure(Object t, String tag, String requestUrl) {
		handleFailure((String) t, tag, requestUrl);
	}

	@Override
	public void onSuccess(Object data, String tag, String requestUrl) {
		handleSuccess((String) data, tag, requestUrl);
	}

	public void handleSuccess(String t, String tag, String request) {
		callback.a(t);
	}

	public void handleFailure(String data, String tag, String request) {
		callback.a("{\"code\": \"-1\"}");
	}

	@Override
	public void onError(VolleyError error) {
		callback.a("{\"code\": \"-1\"}");
	}
}
