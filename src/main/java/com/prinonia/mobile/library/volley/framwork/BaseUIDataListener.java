/*
 * Default listener that routes both success and failure to the onFinish hook and reports network
 * errors as a failure, so subclasses override only what they need.
 */
package com.prinonia.mobile.library.volley.framwork;

import com.android.volley.VolleyError;

/**
 * 可选择性重写部分方法的listener
 */
public class BaseUIDataListener<T> implements UIDataListener<T> {
    @Override
    public void onResponse(T obj, String info, String message) {
        onFinish();
    }

    @Override
    public void onFail(T obj, String info, String message) {
        onFinish();
    }

    @Override
    public void onError(VolleyError error) {
        onFail(null, "reset_error", "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u8bd5");
    }

    public void onFinish() {

    }
}
