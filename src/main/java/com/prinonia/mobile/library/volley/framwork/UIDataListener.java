/*
 * Callbacks for one request's outcome: success or failure with data and two strings, or a
 * VolleyError from the network layer.
 */
package com.prinonia.mobile.library.volley.framwork;

import com.android.volley.VolleyError;

public interface UIDataListener<T> {
    /**
     * 请求成功
     */
    void onResponse(T obj, String digest, String errorType);

    /**
     * 请求失败
     */
    void onFail(T obj, String digest, String errorType);

    /**
     * 网络请求出错
     *
     * @param error
     */
    void onError(VolleyError error);
}
