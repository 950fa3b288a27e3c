/*
 * Runs the Alipay SDK payment for one order string and posts the SDK's raw result string to the
 * activity's payHandler as message what 1, the code PayResultHandler reads as a pay result.
 */
package com.quavanor.xllc.ddqb.ui.pay;

import android.os.Message;

class AlipayPayTask implements Runnable {
    final SelectPayWayActivity activity;
    final String orderInfo;

    AlipayPayTask(SelectPayWayActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        com.alipay.sdk.app.PayTask payTask = new com.alipay.sdk.app.PayTask(this.activity);
        String result = payTask.pay(this.orderInfo);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        this.activity.payHandler.sendMessage(msg);
    }
}
