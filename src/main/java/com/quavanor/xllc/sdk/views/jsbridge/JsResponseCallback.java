/*
 * Keeps the page's callback id, so a native handler's result reaches the matching page callback
 * through sendResponse.
 */
package com.quavanor.xllc.sdk.views.jsbridge;

/**
 * 把native处理结果回传给H5的回调
 */
class JsResponseCallback implements JsCallback {

    final BridgeWebView webView;
    final String callbackId;

    JsResponseCallback(BridgeWebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    @Override
    public void onResult(String data) {
        // Every call sends a reply, but the page deletes its callback after the first one, so
        // later replies have no effect.
        webView.sendResponse(callbackId, data);
    }
}
