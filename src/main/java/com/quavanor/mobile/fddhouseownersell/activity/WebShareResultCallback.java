/*
 * Share listener for the app-started share. It answers the callback a page registered through
 * shareCallback, using the same JSON shape as per-request shares. It then clears the callback, so
 * one registration receives at most one result.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.dialog.ShareDialog;

/**
 * 用于H5与APP交互
 *
 */
class WebShareResultCallback implements ShareDialog.ShareListener {
    final WebActivity activity;

    WebShareResultCallback(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareResult(boolean success, String errMsg) {
        // 分享结果：
        // {success: true, type: "type"}
        if (activity.shareCallback != null) {
            activity.shareCallback.onCallBack("{\"success\":" + success + ", \"type\":\" " + errMsg + "\"}");
            activity.shareCallback = null;
        }
    }
}
