package com.quavanor.xllc.ddqb.ui.dredge;

import com.quavanor.net.http.HttpErrorInfo;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;

/**
 * Second step after both passwords match: reads the server timestamp, then requests the encryption
 * key.
 */
class TimestampCallback implements com.quavanor.xllc.ddqb.network.request.RequestCallback {
    final PassWordClickListener listener;
    final SessionCache cache;

    TimestampCallback(PassWordClickListener listener, SessionCache cache) {
        this.listener = listener;
        this.cache = cache;
    }

    @Override
    public void requestSuccess(String requestTag, String errorCode, String msg) {

        // A missing or empty timestamp stops the chain with a server error toast.
        String timestamp = CommonUtils.parseJson(msg, "timestamp");
        //空串,返回
        if (timestamp == null || timestamp.length() == 0) {
            //提示空串
            listener.activity.getLoadingDialog(true).dismiss();
            ToastUtils.showShortToast(listener.activity, AppResources.string.http_error_server);
            return;
        }
        // The loading dialog stays open; the key callback is passed the timestamp.
        listener.activity.bankApi.encryptkey(cache.getUserToken().getUserId(), cache.getIp(), cache.getSpId()
                , new TimestampKeyCallback(this, timestamp));

    }

    @Override
    public void requestError(String requestTag, String errorCode, String errorMsg) {
        // Errors only close the dialog. The entered passwords are kept, so tapping continue again
        // retries.
        listener.activity.getLoadingDialog(true).dismiss();
    }

    @Override
    public void requestHttpError(HttpErrorInfo error) {
        listener.activity.getLoadingDialog(true).dismiss();

    }
}
