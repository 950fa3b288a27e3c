/*
 * Answers the page's getVersion call with a one-field JSON object holding the app's version name.
 */
package com.quavanor.xllc.sdk.ui;

import android.content.pm.PackageInfo;

import com.quavanor.xllc.sdk.util.Utility;
import com.quavanor.xllc.sdk.views.jsbridge.JsCallback;
import com.quavanor.xllc.sdk.views.jsbridge.JsHandler;

/**
 * 获取apk版本号
 *
 */
class VersionJsHandler implements JsHandler {

    final XllcHomeActivity activity;

    VersionJsHandler(XllcHomeActivity activity) {
        this.activity=activity;
    }

    @Override
    public void handle(String data, JsCallback callback) {
        try {
            PackageInfo info = Utility.getPackageInfo(activity);
            // When package info is null or an exception occurs, no answer is sent to the page.
            if (null != info) {
                String version = info.versionName;
                StringBuilder stringBuilder = new StringBuilder();
                // For a versionName of 2.1, the text sent is {"version":"2.1"}.
                stringBuilder.append("{\"version").append("\":\"").append(version).append("\"}");
                callback.onResult(stringBuilder.toString());
            }
        } catch (Exception e) {

        }
    }
}
