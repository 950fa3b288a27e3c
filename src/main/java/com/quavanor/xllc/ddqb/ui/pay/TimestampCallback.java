/*
 * Second step of the wallet payment chain, started by CheckStandActivity.requestTimestamp. It
 * carries the activity, the shared session and the entered password. On a non-empty timestamp it
 * requests the encryption key and hands the timestamp to PublicKeyCallback; otherwise it dismisses
 * the loading dialog.
 */
package com.quavanor.xllc.ddqb.ui.pay;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;

/**
 * 获取时间戳callback
 */
class TimestampCallback implements RequestCallback {
    final CheckStandActivity activity;
    final SessionCache accountInstance;
    /**
     * Holds the password entered in the dialog, which PublicKeyCallback hashes together with the
     * user id.
     */
    final String prefix;

    TimestampCallback(CheckStandActivity activity, SessionCache accountInstance, String prefix) {
        this.activity = activity;
        this.accountInstance = accountInstance;
        this.prefix = prefix;
    }

    @Override
    public void requestSuccess(String requestId, String result, String message) {
        String resp = CommonUtils.parseJson(message, "timestamp");
        // A missing or empty timestamp stops the chain with a server-error toast.
        if (resp == null || resp.length() == 0) {
            activity.getLoadingDialog(true).dismissDialog();
            ToastUtils.showShortToast(activity, AppResources.string.http_error_server);
        } else {
            activity.bankApi.encryptkey(accountInstance.getUserToken().getUserId(), accountInstance.getIp(), accountInstance
                    .getSpId(), new PublicKeyCallback(this, resp));
        }
    }

    @Override
    public void requestError(String requestId, String result, String message) {
        activity.getLoadingDialog(true).dismissDialog();
    }

    @Override
    public void requestHttpError(HttpErrorInfo httpErrorInfo) {
        activity.getLoadingDialog(true).dismissDialog();
    }
}
