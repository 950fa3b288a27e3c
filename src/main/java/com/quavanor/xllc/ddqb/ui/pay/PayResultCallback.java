/*
 * Handles the final payment request, reaching the activity through the PublicKeyCallback chain.
 * Success, and the two accepted error results, each replace the activity with PayResultActivity,
 * carrying the result code and the activity's payMoney. Other failures only close the loading
 * dialog and leave the user on this screen.
 */
package com.quavanor.xllc.ddqb.ui.pay;

import android.content.Intent;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.CommonUtils;

class PayResultCallback implements RequestCallback {
    final PublicKeyCallback callback;

    PayResultCallback(PublicKeyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestSuccess(String status, String message, String response) {
        this.callback.parent.activity.getLoadingDialog(true).dismiss();
        Intent intent = new Intent(this.callback.parent.activity, PayResultActivity.class);
        // Success always reports result "0", whatever the response body holds.
        intent.putExtra("result", "0");
        intent.putExtra("money", this.callback.parent.activity.payMoney);
        this.callback.parent.activity.startActivityWithAnim(intent);
        this.callback.parent.activity.finishWithAnim();
    }

    @Override
    public void requestError(String status, String message, String response) {
        this.callback.parent.activity.getLoadingDialog(true).dismiss();
        // All three guards must pass before the page is left: a non-empty status, a "result" of
        // "1" or "2", and a non-empty response. For example, result "3" only closes the dialog and
        // keeps the user here.
        if (status != null && status.length() != 0) {
            String result = CommonUtils.parseJson(response, "result");
            // only the "1" and "2" results open the result page
            if (result != null && result.length() != 0 && ("2".equals(result) || "1".equals(result))) {
                if (response != null && response.length() > 0) {
                    Intent intent = new Intent(this.callback.parent.activity, PayResultActivity.class);
                    intent.putExtra("result", result);
                    intent.putExtra("money", this.callback.parent.activity.payMoney);
                    this.callback.parent.activity.startActivityWithAnim(intent);
                    this.callback.parent.activity.finishWithAnim();
                }
            }
        }
    }

    @Override
    public void requestHttpError(HttpErrorInfo error) {
        this.callback.parent.activity.getLoadingDialog(true).dismiss();
    }
}
