/*
 * Receives the server's reply to the Alipay order request. It either passes the order string on to
 * the activity, or closes the loading dialog and opens the result page with code "6".
 */
package com.quavanor.xllc.ddqb.ui.pay;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.lib.util.CommonUtility;

class AlipayPayCallback implements RequestCallback {
    final PayResultHandler handler;

    AlipayPayCallback(PayResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void requestSuccess(String status, String message, String response) {
        // The order string sits under the "result" key of the response JSON. It goes straight to
        // requestPayOrder, and the dialog is closed only after that call returns.
        String result = CommonUtility.parseJson(response, "result");
        this.handler.activity.requestPayOrder(result);
        this.handler.activity.getLoadingDialog(false).dismiss();
    }

    @Override
    public void requestError(String status, String message, String response) {
        this.handler.activity.getLoadingDialog(false).dismiss();
        handler.activity.openPayResult("6");
    }

    @Override
    public void requestHttpError(HttpErrorInfo error) {
        this.handler.activity.getLoadingDialog(false).dismiss();
        handler.activity.openPayResult("6");
    }
}
