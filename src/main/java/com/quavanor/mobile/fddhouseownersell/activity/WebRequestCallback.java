package com.quavanor.mobile.fddhouseownersell.activity;

import com.android.volley.VolleyError;
import com.github.lzyzsd.jsbridge.f;

/**
 * 用于H5与APP交互
 *
 */
class WebRequestCallback implements com.quavanor.mobile.fddhouseownersell.network.callback.ApiCallback {
    final WebRequestHandler handler;
    final f callback;

    WebRequestCallback(WebRequestHandler handler, f callback) {
        this.handler = handler;
        this.callback = callback;
    }

    // Each interface callback is routed to the typed handler of the opposite name.
    @Override
    public void onSuccess(Object obj, String code, String message) {
        this.onError((String) obj, code, message);
    }

    @Override
    public void onError(Object obj, String code, String message) {
        this.onSuccess((String) obj, code, message);
    }

    public void onSuccess(String response, String action, String errMsg) {
        callback.a(response);
    }

    public void onError(String object, String action, String errMsg) {
        callback.a("{\"code\": \"-1\"}");
    }

    @Override
    public void onVolleyError(VolleyError exception) {
        callback.a("{\"code\": \"-1\"}");
    }
}
