/*
 * Handles the page's exitFinancialHome call by finishing the home activity. The data is ignored
 * and the callback is never invoked.
 */
package com.quavanor.xllc.sdk.ui;

import com.quavanor.xllc.sdk.views.jsbridge.JsCallback;
import com.quavanor.xllc.sdk.views.jsbridge.JsHandler;

/**
 * 退出H5页面
 */
class ExitJsHandler implements JsHandler {

    final XllcHomeActivity activity;

    ExitJsHandler(XllcHomeActivity activity) {
        this.activity = activity;
    }

    //退出webview
    @Override
    public void handle(String data, JsCallback callback) {
        activity.finish();
    }

}
