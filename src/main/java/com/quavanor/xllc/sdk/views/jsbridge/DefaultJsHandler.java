/*
 * Fallback handler: it replies with an empty string when the page asked for a reply and otherwise
 * does nothing.
 */
package com.quavanor.xllc.sdk.views.jsbridge;

/**
 * 没有注册对应名称时使用的处理器，回传空结果
 */
public class DefaultJsHandler implements JsHandler {

    @Override
    public void handle(String data, JsCallback callback) {
        if (callback != null) {
            callback.onResult("");
        }
    }
}
