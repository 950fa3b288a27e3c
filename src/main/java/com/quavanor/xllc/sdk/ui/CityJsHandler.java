/*
 * Answers the page's getLocation call with the cached city as JSON, after setting the app's
 * version name on it. Without a cached city, the page gets an empty string.
 */
package com.quavanor.xllc.sdk.ui;

import android.content.pm.PackageInfo;

import com.quavanor.xllc.sdk.data.cache.SdkCache;
import com.quavanor.xllc.sdk.util.Utility;
import com.quavanor.xllc.sdk.views.jsbridge.JsCallback;
import com.quavanor.xllc.sdk.views.jsbridge.JsHandler;
import com.google.gson.Gson;

/**
 * 城市信息
 *
 */
class CityJsHandler implements JsHandler {

    final XllcHomeActivity activity;

    CityJsHandler(XllcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, JsCallback callback) {
        if (SdkCache.getInstance().getCity() != null) {
            try {
                PackageInfo info = Utility.getPackageInfo(activity);
                // If package info is null or anything throws, the callback is never invoked, so
                // the page receives no answer.
                if (null != info) {
                    String version = info.versionName;
                    SdkCache.getInstance().getCity().setVersion(version);
                    callback.onResult(new Gson().toJson(SdkCache.getInstance().getCity()));
                }
            } catch (Exception e) {

            }
        } else {
            callback.onResult("");
        }
    }
}
