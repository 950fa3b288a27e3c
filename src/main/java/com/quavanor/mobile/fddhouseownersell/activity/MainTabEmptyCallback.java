/*
 * Callback for MainTabActivity requests whose outcome needs no handling: success, failure and
 * network error all do nothing, so the result is dropped whatever it is.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;

class MainTabEmptyCallback implements ApiCallback {

    final MainTabActivity activity;

    MainTabEmptyCallback(MainTabActivity mainTabActivity) {
        activity = mainTabActivity;
    }

    @Override
    public void onSuccess(Object result, String title, String message) {

    }

    @Override
    public void onFailure(Object result, String title, String message) {

    }

    @Override
    public void onError(VolleyError volleyError) {

    }
}
