package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.github.lzyzsd.jsbridge.a_2;
import com.github.lzyzsd.jsbridge.f;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 用于H5与APP交互
 *
 */
class WebLoginStatusHandler implements a_2 {
    final WebActivity activity;

    WebLoginStatusHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String data, f callback) {
        // { forceLogin: true }
        boolean forceLogin = false;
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
                callback.a("{\"code\": \"00000\", \"data\":{\"userName\": \"" + UserPreferences.getUserName() + "\", \"userId\": \"" + UserPreferences.getUserId() + "\"}}");
            } else if (forceLogin) {
                activity.loginCallback = callback;
                android.support.v4.c.ah activityContext = activity.getActivity2();
                Intent intent = new Intent(activityContext, LoginActivity.class);
                activity.startActivity(intent);
            } else {
                callback.a("{\"code\": \"－1\"}");
            }
        } catch (Exception e) {
            if (forceLogin) {
                callback.a("{\"code\": \"－1\"}");
            } else {
                callback.a("{\"code\": \"－2\"}");
            }
        }
    }
}
