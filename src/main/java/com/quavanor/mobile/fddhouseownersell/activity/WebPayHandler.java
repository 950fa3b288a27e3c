/*
 * JS bridge handler that starts a wallet payment when a page asks for one. It reads the order
 * fields from the JSON data; missing fields default to empty strings, and a missing spId defaults
 * to "20". It passes these to Toolkit.payWallet2 with the activity as context and wraps the page
 * callback in WebPayStatusCallback so the payment status goes back to the page.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 用于H5与APP交互
 *
 */
class WebPayHandler implements BridgeHandler {
    final WebActivity activity;

    WebPayHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction callback) {
        // If parsing or launching fails, the exception is only reported and the page receives no
        // reply.
        try {
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(data);
            String orderId = jsonObj.has("orderId") ? jsonObj.getString("orderId") : "";
            String spId = jsonObj.has("spId") ? jsonObj.getString("spId") : "20";
            String body = jsonObj.has("body") ? jsonObj.getString("body") : "";
            String accountId = jsonObj.has("accountId") ? jsonObj.getString("accountId") : "";
            String amount = jsonObj.has("amount") ? jsonObj.getString("amount") : "";
            String payTo = jsonObj.has("payTo") ? jsonObj.getString("payTo") : "";
            String subject = jsonObj.has("subject") ? jsonObj.getString("subject") : "";
            // The argument order differs from the order the fields are read: subject is passed
            // before payTo.
            Toolkit.payWallet2(activity.getActivity2(), orderId, spId, body, accountId, amount, subject, payTo, new WebPayStatusCallback(this, callback));
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }
}
