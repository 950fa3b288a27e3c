/*
 * Injects BridgeWebView.BRIDGE_JS after every page finishes loading, so each new page gets the
 * bridge object.
 */
package com.quavanor.xllc.sdk.views.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面加载完成后注入JS桥
 */
class BridgeWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript(BridgeWebView.BRIDGE_JS, null);
    }
}
