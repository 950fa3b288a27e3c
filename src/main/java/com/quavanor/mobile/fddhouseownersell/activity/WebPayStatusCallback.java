/*
 * Each status string reported by the payment flow is forwarded unchanged to the page's bridge
 * callback, so the page sees exactly the text the wallet reports.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.xllc.ddqb.ui.pay2.PayStatusListener;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 用于H5与APP交互
 *
 */
class WebPayStatusCallback implements PayStatusListener {
    final WebPayHandler handler;
    final CallBackFunction callback;

    WebPayStatusCallback(WebPayHandler handler, CallBackFunction callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void payStatus(String status) {
        callback.onCallBack(status);
    }
}
