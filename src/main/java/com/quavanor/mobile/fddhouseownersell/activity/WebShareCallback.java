/*
 * Share listener for one page-initiated share that sends the outcome to the bridge callback
 * captured when the share began, and does nothing if no callback was given. For example, success
 * true with message timeline gives {"success":true, "type":" timeline"}.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.dialog.ShareDialog;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 用于H5与APP交互
 *
 */
class WebShareCallback implements ShareDialog.ShareListener {
    final WebShareHandler handler;
    final CallBackFunction callback;

    WebShareCallback(WebShareHandler handler, CallBackFunction callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onShareResult(boolean success, String errMsg) {
        // 分享结果：
        // {success: true, type: "type"}
        if (callback != null) {
            callback.onCallBack("{\"success\":" + success + ", \"type\":\" " + errMsg + "\"}");
        }
    }
}
