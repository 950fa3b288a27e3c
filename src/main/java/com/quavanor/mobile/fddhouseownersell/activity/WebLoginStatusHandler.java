/*
 * JS bridge handler that answers a page's login query. It reads an optional forceLogin flag from
 * the JSON data. If the user is logged in, it replies with the stored user name and id. If not, it
 * either opens LoginActivity and keeps the callback in loginCallback for the activity to answer
 * later, or it replies at once with a failure code.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 用于H5与APP交互
 *
 */
class WebLoginStatusHandler implements BridgeHandler {
    final WebActivity activity;

    WebLoginStatusHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction callback) {
        // { forceLogin: true }
        boolean forceLogin = false;
        // Empty or unparsable data leaves forceLogin false, so the page gets an immediate failure
        // reply instead of a login prompt.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObj = NBSJSONObjectInstrumentation.init(data);
                if (jsonObj.has("forceLogin")) {
                    forceLogin = jsonObj.getBoolean("forceLogin");
                }
            } catch (Exception e) {
                Logger.reportException(e, false);
            }
        }
        try {
            if (UserPreferences.isLoggedIn()) {
                // The reply is built by string concatenation; for example, user name a and id 7
                // give {"code": "00000", "data":{"userName": "a", "userId": "7"}}.
                callback.onCallBack("{\"code\": \"00000\", \"data\":{\"userName\": \"" + UserPreferences.getUserName() + "\", \"userId\": \"" + UserPreferences.getUserId() + "\"}}");
            } else if (forceLogin) {
                activity.loginCallback = callback;
                android.support.v4.app.FragmentActivity activityContext = activity.getActivity2();
                Intent intent = new Intent(activityContext, LoginActivity.class);
                activity.startActivity(intent);
            } else {
                callback.onCallBack("{\"code\": \"－1\"}");
            }
        } catch (Exception e) {
            // If anything above throws, the callback still gets exactly one reply, and its code
            // depends on forceLogin.
            if (forceLogin) {
                callback.onCallBack("{\"code\": \"－1\"}");
            } else {
                callback.onCallBack("{\"code\": \"－2\"}");
            }
        }
    }
}
