/*
 * JS bridge handler that performs an API request for a page. It reads path, method and data from
 * the JSON payload. It cancels the earlier page request still tagged in the activity, sends the
 * new one through FddApiClient.requestH5Data, and stores the returned tag, so a newer page request
 * replaces an older pending one. The response goes back through WebRequestCallback.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 用于H5与APP交互
 *
 */
class WebRequestHandler implements BridgeHandler {
    final WebActivity activity;

    WebRequestHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction callback) {
        /*
         * var appData = { path: '', method: '',
         * //Method（GET/POST/PUT/DELETE), data:{} };　
         */
        try {
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(data);
            String path = jsonObj.has("path") ? jsonObj.getString("path") : "";
            // Method strings map to 0 for GET, 1 for POST, 2 for PUT and 3 for DELETE. Matching is
            // case-sensitive, so a missing or unknown value such as "post" or "PATCH" stays 0 and
            // is sent as GET.
            int method = 0;
            if (jsonObj.has("method")) {
                switch (jsonObj.getString("method")) {
                case "POST":
                    method = 1;
                    break;
                case "PUT":
                    method = 2;
                    break;
                case "DELETE":
                    method = 3;
                    break;
                case "GET":
                    method = 0;
                    break;
                }
            }
            // data is read as a string, and getString turns a JSON object value into its JSON
            // text.
            String strData = jsonObj.has("data") ? jsonObj.getString("data") : "";
            if (!TextUtils.isEmpty(activity.requestTag)) {
                CustomerApplication.getInstance().getRequestQueue().cancelAll(activity.requestTag);
            }
            activity.requestTag = FddApiClient.getInstance(activity.getActivity2()).requestH5Data(path, method, strData, new WebRequestCallback(this, callback));
        } catch (Exception e) {
            // Any parse or client error answers the page at once with {"code": "-1"}, the same
            // reply used for failed requests.
            callback.onCallBack("{\"code\": \"-1\"}");
        }
    }
}
