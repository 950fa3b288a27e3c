/*
 * Callback for the device-info update sent on logout that ignores success, failure and network
 * error alike, so that request has no visible effect; it holds the LogoutDialog that issued it.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;

class LogoutEmptyCallback implements ApiCallback {

    final LogoutDialog dialog;

    LogoutEmptyCallback(LogoutDialog logoutDialog) {
        dialog = logoutDialog;
    }

    @Override
    public void onFailure(Object result, String title, String message) {

    }

    @Override
    public void onSuccess(Object result, String title, String message) {

    }

    @Override
    public void onError(VolleyError volleyError) {

    }
}
