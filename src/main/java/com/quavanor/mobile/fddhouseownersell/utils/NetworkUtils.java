/*
 * Provides a base API callback bound to a BaseActivity2, so each request's loading view is hidden
 * whatever the outcome and failures reach the user as toasts.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;

/**
 * Network helpers.
 */
public class NetworkUtils {

    /**
     * Callback bound to a screen: every answer hides the screen's loading view, a failure toasts
     * the server's message and a network error toasts "网络异常". Subclasses handle the data and
     * call super.
     */
    public static class NetworkCallback implements ApiCallback {

        /**
         * Held from construction until the answer arrives; all three callbacks call into it.
         */
        protected final BaseActivity2 activity;

        public NetworkCallback(BaseActivity2 activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object data, String code, String msg) {
            // Success does nothing more; subclasses read the data after calling super.
            activity.hideLoading();
        }

        @Override
        public void onFailure(Object data, String code, String msg) {
            activity.hideLoading();
            activity.showToast(msg);
        }

        @Override
        public void onError(VolleyError error) {
            activity.hideLoading();
            activity.showToast("网络异常");
        }
    }
}
