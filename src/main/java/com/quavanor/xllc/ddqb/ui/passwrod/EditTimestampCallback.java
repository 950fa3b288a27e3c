/*
 * Second step after PasswordEditClickListener. It reads the server timestamp from the reply and,
 * if one is present, requests the encryption key, handing the timestamp to EditPublicKeyCallback.
 * It keeps the SessionCache captured by the listener, so later steps use the same user id, IP and
 * SP id.
 */
package com.quavanor.xllc.ddqb.ui.passwrod;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;

class EditTimestampCallback implements RequestCallback{

    final PasswordEditClickListener parent;
    final SessionCache instance;
    EditTimestampCallback(PasswordEditClickListener passwordEditClickListener, SessionCache instance) {
        parent = passwordEditClickListener;
        this.instance = instance;
    }

    @Override
    public void requestSuccess(String type, String url, String data) {
        String str = CommonUtils.parseJson(data, "timestamp");
        // A null or empty timestamp dismisses the spinner, shows a server-error toast and sends no
        // further request.
        if ((str == null) || (str.length() == 0)) {
            parent.activity.getLoadingDialog(true).dismissLoading();
            ToastUtils.showShortToast(parent.activity, AppResources.string.http_error_server);
        } else  {
            parent.activity.bankApi.encryptkey(instance.getUserToken().getUserId(), instance.getIp(), instance.getSpId(),
                  new EditPublicKeyCallback(this,str));
        }
    }

    @Override
    public void requestError(String type, String url, String data) {
        // Request and transport errors only dismiss the spinner; the grid is not cleared, so the
        // user can tap continue again.
        parent.activity.getLoadingDialog(true).dismissLoading();
    }

    @Override
    public void requestHttpError(HttpErrorInfo httpErrorInfo) {
        parent.activity.getLoadingDialog(true).dismissLoading();
    }
}
