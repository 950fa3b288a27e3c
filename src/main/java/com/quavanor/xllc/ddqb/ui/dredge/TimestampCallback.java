/*
 * Second step of saving the payment password. It reads "timestamp" from the server reply and, if
 * present, requests an encryption key. PayPassKeyCallback then receives both the key reply and the
 * timestamp.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;

class TimestampCallback implements com.quavanor.xllc.ddqb.network.request.RequestCallback {
    /**
     * Gives access to the activity, its dialog and its bankApi through the listener that started
     * the request.
     */
    final PassWordClickListener parentListener;
    final SessionCache userSession;

    TimestampCallback(PassWordClickListener parentListener, SessionCache userSession) {
        this.parentListener = parentListener;
        this.userSession = userSession;
    }

    @Override
    public void requestSuccess(String requestTag, String errorCode, String msg) {

        // A missing or empty timestamp closes the dialog and shows a server-error toast.
        String timestamp = CommonUtils.parseJson(msg, "timestamp");
        //空串,返回
        if (timestamp == null || timestamp.length() == 0) {
            //提示空串
            parentListener.activity.getLoadingDialog(true).dismiss();
            ToastUtils.showShortToast(parentListener.activity, AppResources.string.http_error_server);
            return;
        }
        // The dialog is left open so the next callback in the chain can close it.
        parentListener.activity.bankApi.encryptkey(userSession.getUserToken().getUserId(), userSession.getIp(), userSession.getSpId()
                , new PayPassKeyCallback(this, timestamp));

    }

    @Override
    public void requestError(String requestTag, String errorCode, String errorMsg) {
        // A request or HTTP error only closes the dialog, with no message to the user.
        parentListener.activity.getLoadingDialog(true).dismiss();
    }

    @Override
    public void requestHttpError(HttpErrorInfo error) {
        parentListener.activity.getLoadingDialog(true).dismiss();

    }
}
