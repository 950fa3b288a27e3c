/*
 * Asks the Alipay SDK whether an Alipay account is present and posts the answer, boxed as a
 * Boolean, to the activity's payHandler as message what 2, where PayResultHandler unboxes it.
 */
package com.quavanor.xllc.ddqb.ui.pay;

import android.os.Message;

class AlipayStatusTask implements Runnable {
    final SelectPayWayActivity activity;

    AlipayStatusTask(SelectPayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        com.alipay.sdk.app.PayTask payTask = new com.alipay.sdk.app.PayTask(this.activity);
        boolean accountExists = payTask.checkAccountIfExist();
        Message msg = new Message();
        msg.what = 2;
        msg.obj = Boolean.valueOf(accountExists);
        this.activity.payHandler.sendMessage(msg);
    }
}
