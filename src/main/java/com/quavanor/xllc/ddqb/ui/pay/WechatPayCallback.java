/*
 * Handles the server's reply to the WeChat order request: on success it builds a WeChat PayReq
 * from the order fields and sends it through the activity's wxApi. Every failure, whether an error
 * reply, an HTTP error or an exception while building the request, closes the loading dialog and
 * opens the result page with code "8".
 */
package com.quavanor.xllc.ddqb.ui.pay;

import android.content.Intent;
import android.util.Log;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.lib.util.CommonUtility;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.tencent.mm.sdk.modelpay.PayReq;

class WechatPayCallback implements RequestCallback {
    final SelectPayWayActivity activity;

    WechatPayCallback(SelectPayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String status, String message, String response) {
        // The dialog closes first, so if building the request throws, the catch dismisses it a
        // second time.
        this.activity.getLoadingDialog(false).dismiss();
        Log.e("requestSuccess", message+response );
        // The order sits as a JSON string under "result", and each PayReq field is then parsed out
        // of that inner string by key.
        String result = CommonUtility.parseJson(response, "result");

        try{
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = CommonUtils.parseJson(result, "partnerId");
            request.prepayId = CommonUtils.parseJson(result, "prepayId");
            request.nonceStr = CommonUtils.parseJson(result, "nonceStr");
            request.timeStamp = CommonUtils.parseJson(result, "timeStamp");
            request.packageValue = CommonUtils.parseJson(result, "packageValue");
            request.sign = CommonUtils.parseJson(result, "sign");
            request.extData = "app data";
            StringBuffer buffer = new StringBuffer();
            // The joined fields are only written to the log, not sent anywhere.
            buffer.append(request.appId).append("\n").append(request.nonceStr).append("\n").append(request.packageValue).append("\n")
                    .append(request.partnerId).append("\n").append(request.timeStamp).append("\n").append(request.sign).append("\n");
            Log.e("sb", buffer.toString());
            // The app id is registered with wxApi just before sendReq, using the same value set on
            // the request.
            activity.wxApi.registerApp("YOUR_WECHAT_APP_ID");
            Intent pay = new Intent();
            pay.putExtra("mount", "1");
            activity.wxApi.sendReq(request);
        }catch(Exception e){
            Log.e("requestHttpError", e.getMessage());
            activity.getLoadingDialog(false).dismiss();
            activity.openPayResult("8");
        }
    }

    @Override
    public void requestError(String status, String message, String response) {
        Log.e("requestError", message+response );
        this.activity.getLoadingDialog(false).dismiss();
        activity.openPayResult("8");
    }

    @Override
    public void requestHttpError(HttpErrorInfo error) {
        Log.e("requestHttpError", error.getMessage());
        this.activity.getLoadingDialog(false).dismiss();
        activity.openPayResult("8");
    }
}
