package com.quavanor.xllc.sdk.views.jsbridge;

/**
 * 处理H5调用的native方法
 */
public interface JsHandler {

    /**
     * @param data     H5传来的数据
     * @param callback 把结果回传给H5
     */
    void handle(String data, JsCallback callback);
}
