/*
 * Completes a report started by ReportChoiceListener. On success, failure or network error it
 * hides the parent's loading indicator, if one was given, and shows a short toast; failures show
 * the server's detail text.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.widget.Toast;

import com.android.volley.VolleyError;

class ReportResultListener extends Toolkit.EmptyApiCallback {

    final ReportChoiceListener parent;

    ReportResultListener(ReportChoiceListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object result, String code, String detail) {
        if (parent.loadingCallback != null) parent.loadingCallback.hideLoading();
        Toast.makeText(parent.activity, "举报成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Object result, String code, String detail) {
        if (parent.loadingCallback != null) parent.loadingCallback.hideLoading();
        // detail is shown as given, with no fallback message when it is empty.
        Toast.makeText(parent.activity, detail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(VolleyError error) {
        if (parent.loadingCallback != null) parent.loadingCallback.hideLoading();
        Toast.makeText(parent.activity, "网络连接失败", Toast.LENGTH_SHORT).show();
    }
}
