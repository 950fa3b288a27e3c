/*
 * Returns the result of a page-initiated API request to the page's bridge callback. The untyped
 * ApiCallback methods cast the payload to String and forward it to typed handlers. A success
 * passes the raw response string through unchanged. A server error and a Volley network error both
 * send the same failure JSON.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.android.volley.VolleyError;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 用于H5与APP交互
 *
 */
class WebRequestCallback implements com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback {
    final WebRequestHandler handler;
    final CallBackFunction callback;

    WebRequestCallback(WebRequestHandler handler, CallBackFunction callback) {
        this.handler = handler;
        this.callback = callback;
    }

    // Success goes to the typed onSuccess, failure to the typed onError.
    @Override
    public void onFailure(Object obj, String code, String message) {
        this.onError((String) obj, code, message);
    }

    @Override
    public void onSuccess(Object obj, String code, String message) {
        this.onSuccess((String) obj, code, message);
    }

    public void onSuccess(String response, String action, String errMsg) {
        callback.onCallBack(response);
    }

    public void onError(String object, String action, String errMsg) {
        // The server's code and message are dropped, and only {"code": "-1"} reaches the page.
        callback.onCallBack("{\"code\": \"-1\"}");
    }

    @Override
    public void onError(VolleyError exception) {
        callback.onCallBack("{\"code\": \"-1\"}");
    }
}
