/*
 * A single-method callback carrying a string result; both directions of the bridge use it.
 */
package com.quavanor.xllc.sdk.views.jsbridge;

/**
 * 调用结果回调
 */
public interface JsCallback {

    void onResult(String data);
}
