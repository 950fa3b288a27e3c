/*
 * Second step of the current-password check: it reads the timestamp from the reply and requests
 * the encryption key, passing the timestamp to PublicKeyCallback. It holds the listener, so later
 * steps reach the activity through parent.activity. It also holds the SessionCache used for the
 * user id, IP and SP id.
 */
package com.quavanor.xllc.ddqb.ui.passwrod;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;

class TimestampCallback implements RequestCallback {

    final PasswordSettingClickListener parent;
    final SessionCache instance;

    TimestampCallback(PasswordSettingClickListener passwordSettingClickListener, SessionCache instance) {
        parent = passwordSettingClickListener;
        this.instance = instance;
    }

    @Override
    public void requestSuccess(String type, String url, String data) {
        String str = CommonUtils.parseJson(data, "timestamp");
        // A null or empty timestamp dismisses the spinner, shows a server-error toast and sends no
        // key request.
        if ((str == null) || (str.length() == 0)) {
            parent.activity.getLoadingDialog(true).dismissLoading();
            ToastUtils.showShortToast(parent.activity, AppResources.string.http_error_server);
        }
        else
        {
            parent.activity.bankApi.encryptkey(instance.getUserToken().getUserId(), instance.getIp(), instance.getSpId(),
                  new PublicKeyCallback(this,str));
        }
    }

    @Override
    public void requestError(String type, String url, String data) {
        // Errors only dismiss the spinner; the entered digits stay in the grid for another tap.
        parent.activity.getLoadingDialog(true).dismissLoading();
    }

    @Override
    public void requestHttpError(HttpErrorInfo httpErrorInfo) {
        parent.activity.getLoadingDialog(true).dismissLoading();
    }
}
