/*
 * Object exposed to page script under the bridge's interface name. JavaScript calls its two
 * methods off the UI thread. Each method posts the work to the WebView's thread, where
 * BridgeWebView sends a page call to a handler or passes a page reply to its stored callback.
 */
package com.quavanor.xllc.sdk.views.jsbridge;

import android.webkit.JavascriptInterface;

/**
 * 注入页面的js接口。js线程收到的消息转到WebView所在的主线程处理。
 */
class BridgeJsInterface {

    final BridgeWebView webView;

    BridgeJsInterface(BridgeWebView webView) {
        this.webView = webView;
    }

    /**
     * H5调用native处理器
     */
    @JavascriptInterface
    public void send(final String handlerName, final String data, final String callbackId) {
        // post queues the runnable on the view's UI thread, so handlers and evaluateJavascript run
        // there.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.handleMessage(handlerName, data, callbackId);
            }
        });
    }

    /**
     * H5返回native调用的结果
     */
    @JavascriptInterface
    public void response(final String callbackId, final String data) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.handleResponse(callbackId, data);
            }
        });
    }
}
