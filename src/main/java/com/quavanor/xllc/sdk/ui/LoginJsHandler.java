/*
 * Handles the page's login call by taking the url field from its JSON data, decoding it, and
 * passing it to the activity's login.
 */
package com.quavanor.xllc.sdk.ui;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import com.quavanor.xllc.sdk.util.Utility;
import com.quavanor.xllc.sdk.views.jsbridge.JsCallback;
import com.quavanor.xllc.sdk.views.jsbridge.JsHandler;

/**
 * 登录
 */
class LoginJsHandler implements JsHandler {

    final XllcHomeActivity activity;

    LoginJsHandler(XllcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, JsCallback callback) {
        // 登录
        String url=Utility.parseJson(data, "url");
        try {
            // Percent escapes decode as ISO-8859-1, one char per byte, so getBytes recovers the
            // raw bytes, which are then read as GBK. If a charset is unsupported, url keeps its
            // parsed value.
            url=new String(URLDecoder.decode(url,"iso8859-1").getBytes("iso8859-1"), "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        activity.login(url);
    }
}
