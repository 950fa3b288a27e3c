/*
 * JS bridge handler that lets a page preset what the app's own share action will use. Each of
 * title, link_url, icon_url and description that appears in the JSON overwrites the matching share
 * field on WebActivity. Absent keys keep their earlier values.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 用于H5与APP交互
 *
 */
class WebShareInfoHandler implements BridgeHandler {
    final WebActivity activity;

    WebShareInfoHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction callback) {
        try {
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(data);
            if (jsonObj.has("title")) {
                activity.shareTitle = jsonObj.getString("title");
            }
            if (jsonObj.has("link_url")) {
                activity.shareUrl = jsonObj.getString("link_url");
            }
            if (jsonObj.has("icon_url")) {
                activity.shareIconUrl = jsonObj.getString("icon_url");
            }
            if (jsonObj.has("description")) {
                activity.shareDescription = jsonObj.getString("description");
            }
            // The callback is kept for WebShareResultCallback to answer when a share finishes. A
            // new call replaces any callback still waiting, so only the latest page request hears
            // the result.
            activity.shareCallback = callback;
        } catch (Exception e) {
            callback.onCallBack("{\"success\":false,\"type\":\"\"}");
        }
    }
}
