/*
 * Third step of the wallet payment chain. After TimestampCallback has a timestamp, this callback
 * receives the payment public key and stores it on the shared session. It then sends the pay
 * request with a hashed password, the timestamp and the order fields from CheckStandActivity.
 * PayResultCallback receives the pay reply.
 */
package com.quavanor.xllc.ddqb.ui.pay;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * 获取支付公钥callback
 */
class PublicKeyCallback implements RequestCallback {
    final TimestampCallback parent;
    final String timestamp;

    PublicKeyCallback(TimestampCallback parent, String timestamp) {
        this.parent = parent;
        this.timestamp = timestamp;
    }

    @Override
    public void requestSuccess(String requestId, String result, String message) {
        String publickey = CommonUtils.parseJson(message, "publicKey");
        // An empty or missing key is treated as a server error: the dialog is dismissed, a toast
        // is shown and no pay request is sent.
        if (publickey == null || publickey.length() == 0) {
            parent.activity.getLoadingDialog(true).dismissDialog();
            ToastUtils.showShortToast(parent.activity, AppResources.string.http_error_server);
        } else {
            parent.accountInstance.setPublicKey(publickey);
            // The parent's prefix is the entered password. It is joined to the user id, hashed
            // with SHA-1 and hex-encoded into 40 lowercase characters.
            String encryptJsonStr = new String(Hex.encodeHex(DigestUtils.sha(parent.prefix + parent.accountInstance.getUserToken().getUserId())));
            try {
                parent.activity.bankApi.pay(parent.accountInstance.getUserToken().getUserId(), parent.activity.order, parent.activity
                                .payMoney, encryptJsonStr, timestamp,
                        parent.accountInstance.getIp(), parent.accountInstance.getSpId(), parent.activity.feeType, new PayResultCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void requestError(String requestId, String result, String message) {
        parent.activity.getLoadingDialog(true).dismissDialog();
    }

    @Override
    public void requestHttpError(HttpErrorInfo httpErrorInfo) {
        parent.activity.getLoadingDialog(true).dismissDialog();
    }
}
