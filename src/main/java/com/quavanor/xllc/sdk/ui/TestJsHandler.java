/*
 * Answers the page's test bridge call. handle does nothing with the data and never invokes the
 * callback.
 */
package com.quavanor.xllc.sdk.ui;

import com.quavanor.xllc.sdk.views.jsbridge.JsCallback;
import com.quavanor.xllc.sdk.views.jsbridge.JsHandler;

/**
 * js调用方测试
 *
 */
class TestJsHandler implements JsHandler {

    final XllcHomeActivity activity;

    TestJsHandler(XllcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, JsCallback callback) {
    }
}
