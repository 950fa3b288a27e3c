/*
 * Handles the reply to the account-existence request sent by WelcomeActivity.checkAccount. On
 * success it passes the returned rcd to StartupBankCheckTask on a new thread. On either kind of
 * failure it calls the activity's onInitFailed.
 */
package com.quavanor.xllc.ddqb.ui;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;

/**
 * 账号检查回调
 */
class AccountExistenceCallback implements RequestCallback {
    final WelcomeActivity activity;
    final SessionCache account;

    AccountExistenceCallback(WelcomeActivity activity, SessionCache account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void requestSuccess(String response, String message, String rcd) {
        // The task runs on its own thread because it sleeps for one second before acting.
        new Thread(new StartupBankCheckTask(this,rcd)).start();
    }

    @Override
    public void requestError(String response, String message, String rcd) {
        activity.onInitFailed();
    }

    @Override
    public void requestHttpError(HttpErrorInfo httpErrorInfo) {
        activity.onInitFailed();
    }
}
