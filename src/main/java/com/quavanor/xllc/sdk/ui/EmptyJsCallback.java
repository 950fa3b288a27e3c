/*
 * A bridge callback that discards whatever the page replies, for native calls into the page that
 * need no result.
 */
package com.quavanor.xllc.sdk.ui;

import com.quavanor.xllc.sdk.views.jsbridge.JsCallback;

class EmptyJsCallback implements JsCallback {
    final XllcHomeActivity activity;

    EmptyJsCallback(XllcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String data) {
    }

}
