/*
 * Runs after the account check succeeds. It waits one second, then branches on rcd. If rcd is
 * exactly "1", it asks bankApi for the user's bank cards and lets BankListCallback handle the
 * reply. Otherwise it opens DreadeHomeActivity and finishes the welcome screen.
 */
package com.quavanor.xllc.ddqb.ui;

import android.content.Intent;

import com.quavanor.xllc.ddqb.ui.dredge.DreadeHomeActivity;

/** 
 * 检查绑卡
 */
class StartupBankCheckTask implements Runnable {
    final AccountExistenceCallback callback;
    final String rcd;

    StartupBankCheckTask(AccountExistenceCallback callback, String rcd) {
        this.callback = callback;
        this.rcd = rcd;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            // An interrupt only prints the trace; the check below still runs.
            e.printStackTrace();
        }
        // A null rcd, or any value other than "1", takes the else branch without a network
        // request.
        if (rcd != null && rcd.equals("1")) {
            callback.activity.bankApi.bankGet(callback.account.getUserToken().getUserId(),
                    callback.account.getIp(), callback.account.getSpId(),
                    new BankListCallback(this));
        } else {
            Intent intent = new Intent(callback.activity, DreadeHomeActivity.class);
            callback.activity.startActivityWithAnim(intent);
            callback.activity.finishWithAnim();
        }
    }
}
