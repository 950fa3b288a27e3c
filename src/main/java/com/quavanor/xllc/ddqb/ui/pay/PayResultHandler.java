/*
 * Dispatches the two Alipay messages: what 1 carries the SDK's raw pay string, and what 2 carries
 * the boxed account check. A present account triggers the server order request through bankApi
 * with an AlipayPayCallback. The pay result then maps to result codes "5" or "6", and other what
 * values are ignored.
 */
package com.quavanor.xllc.ddqb.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.quavanor.xllc.ddqb.log.AppLogger;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.pay.PayResult;

class PayResultHandler extends Handler {
    final SelectPayWayActivity activity;

    PayResultHandler(SelectPayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            // Alipay pay result
            case 1:
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parseResult();
                String resultStatus = payResult.getResultStatus();
                // Only status "9000" shows the success toast and opens code "5". Status "8000"
                // opens "6" without a toast, and any other status, null included, shows the
                // failure toast and opens "6".
                if(TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(this.activity, "支付成功", Toast.LENGTH_SHORT).show();
                    this.activity.openPayResult("5");
                } else if(TextUtils.equals(resultStatus, "8000")) {
                    this.activity.openPayResult("6");
                } else {
                    Toast.makeText(this.activity, "支付失败", Toast.LENGTH_SHORT).show();
                    this.activity.openPayResult("6");
                }
                break;
            // Alipay account check result
            case 2:
                try {
                    boolean accountExists = ((Boolean) msg.obj).booleanValue();
                    if (accountExists) {
                        // The order fields come from the activity's state, and the user id is read
                        // from the session token at call time.
                        this.activity.bankApi.payAlipay(this.activity.orderId, String.valueOf(SessionCache.getInstance().getUserToken().getUserId()), this.activity.spId, "1", "1", this.activity.productNo, this.activity.body, this.activity.accountId, this.activity.amount, "SDK", this.activity.feeType, new AlipayPayCallback(this));
                    } else {
                        Toast.makeText(this.activity, "尚未有支付宝认证登录客户，请先安装并登录支付宝", Toast.LENGTH_SHORT).show();
                        this.activity.getLoadingDialog(false).dismiss();
                    }
                } catch (Exception e) {
                    this.activity.getLoadingDialog(false).dismiss();
                    Toast.makeText(this.activity, "加载异常，请重新启动收银台", Toast.LENGTH_SHORT).show();
                    this.activity.openPayResult("6");
                    AppLogger.getInstance().logError("payApliy", e.getMessage());
                }
        }
    }
}
