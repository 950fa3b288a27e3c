package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.xllc.ddqb.ui.pay2.PayStatusListener;
import com.github.lzyzsd.jsbridge.f;

/**
 * 用于H5与APP交互
 *
 */
class WebPayStatusCallback implements PayStatusListener {
    final WebPayHandler handler;
    final f callback;

    WebPayStatusCallback(WebPayHandler handler, f callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void payStatus(String status) {
        callback.a(status);
    }
}
