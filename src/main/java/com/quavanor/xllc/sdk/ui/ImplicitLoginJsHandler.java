/*
 * Starts a silent login from the page's implicitLogin call, reading the mobile and code fields
 * from its JSON data and passing them to the activity.
 */
package com.quavanor.xllc.sdk.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.quavanor.xllc.sdk.util.Utility;
import com.quavanor.xllc.sdk.views.jsbridge.JsCallback;
import com.quavanor.xllc.sdk.views.jsbridge.JsHandler;

/**
 * 静默登录
 */
class ImplicitLoginJsHandler implements JsHandler {

    final XllcHomeActivity activity;

    ImplicitLoginJsHandler(XllcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, JsCallback callback) {
        try {
            String mobile = Utility.parseJson(data, "mobile");
            String code = Utility.parseJson(data, "code");

            // An empty mobile or an empty code only shows a toast, and the page's callback is
            // never answered.
            if (TextUtils.isEmpty(mobile) || mobile == null) Toast.makeText(activity, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            else if (TextUtils.isEmpty(code) || code == null) Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
            else {
                activity.getDialogUtil().showDialog();
                // The callback is parked on the activity so LoginFinishReceiver can answer it, and
                // close the dialog shown above, once the login finish broadcast arrives.
                activity.pendingCallback = callback;
                activity.loginImplicit(mobile, code);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
