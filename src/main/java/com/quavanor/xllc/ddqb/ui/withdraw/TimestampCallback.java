/*
 * First step of the withdraw chain. It receives the server timestamp and then requests the
 * encryption key, passing itself and the timestamp to PublicKeyCallback. It holds the activity,
 * session and pay password for the later steps. The loading dialog stays up on success. It is
 * dismissed on any error, and on a missing timestamp, where a server-error toast is also shown.
 */
package com.quavanor.xllc.ddqb.ui.withdraw;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;

/**
 * 提现：获取时间戳后获取公钥
 */
class TimestampCallback implements RequestCallback {
    final WithdrawEditActivity activity;
    final SessionCache userSession;
    final String payToken;

    TimestampCallback(WithdrawEditActivity activity, SessionCache userSession, String payToken) {
        this.activity = activity;
        this.userSession = userSession;
        this.payToken = payToken;
    }

    @Override
    public void requestSuccess(String code, String msg, String data) {
        String timestamp = CommonUtils.parseJson(data, "timestamp");
        if (timestamp == null || timestamp.length() == 0) {
            activity.getLoadingDialog(true).dismiss();
            ToastUtils.showShortToast(activity, AppResources.string.http_error_server);
            return;
        }
        //获取公钥
        activity.bankApi.encryptkey(userSession.getUserToken().getUserId(), userSession.getIp(), userSession.getSpId(),
                new PublicKeyCallback(this, timestamp));
    }

    @Override
    public void requestError(String code, String msg, String data) {
        activity.getLoadingDialog(true).dismiss();
    }

    @Override
    public void requestHttpError(HttpErrorInfo httpErrorInfo) {
        activity.getLoadingDialog(true).dismiss();
    }
}
