/*
 * ApiCallback for a comment sent from CallCommentDialog: each outcome first hides the dialog's
 * loading indicator, then success thanks the user and finishes, failure shows a message and logs
 * the URL, and a network error shows a message and reports the VolleyError. Only success closes
 * the dialog.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.util.Log;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;

class CommentCallback implements ApiCallback {

    final CallCommentDialog dialog;

    CommentCallback(CallCommentDialog selfRef) {
        this.dialog = selfRef;
    }

    @Override
    public void onSuccess(Object data, String requestTag, String url) {
        dialog.loadingHelper.hideLoading();
        dialog.showToast("感谢您的评价!");
        dialog.finish();
    }

    @Override
    public void onFailure(Object data, String requestTag, String url) {
        dialog.loadingHelper.hideLoading();
        dialog.showToast("评价失败");
        Log.v("CallCommentDialog", url);
    }

    @Override
    public void onError(VolleyError volleyError) {
        dialog.loadingHelper.hideLoading();
        dialog.showToast("网络异常");
        Logger.reportException(volleyError, false);
    }
}
