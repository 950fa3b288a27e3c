/*
 * Turns an ApiCallback result into a JS bridge reply. On success the response string goes to the
 * page unchanged. A failure or a transport error both reply with the fixed JSON {"code": "-1"}.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;

class DataRequestCallback implements ApiCallback {
	final DataRequestHandler handler;
	final com.github.lzyzsd.jsbridge.CallBackFunction callback;
	DataRequestCallback(DataRequestHandler handler, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
		this.handler = handler;
		this.callback = callback;
	}

	@Override
	public void onFailure(Object t, String tag, String requestUrl) {
		// The casts assume the API client delivers Strings; any other type throws
		// ClassCastException here.
		handleFailure((String) t, tag, requestUrl);
	}

	@Override
	public void onSuccess(Object data, String tag, String requestUrl) {
		handleSuccess((String) data, tag, requestUrl);
	}

	public void handleSuccess(String t, String tag, String request) {
		callback.onCallBack(t);
	}

	public void handleFailure(String data, String tag, String request) {
		callback.onCallBack("{\"code\": \"-1\"}");
	}

	@Override
	public void onError(VolleyError error) {
		callback.onCallBack("{\"code\": \"-1\"}");
	}
}
