/*
 * Third step of the current-password check. It takes the encryption-key reply, stores the key in
 * the session, and hashes the entered password with the user id. It then sends paypassCheck with
 * the timestamp from TimestampCallback. The same digest goes to PasswordCheckCallback, which
 * forwards it as the old password.
 */
package com.quavanor.xllc.ddqb.ui.passwrod;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

class PublicKeyCallback implements RequestCallback {

    final TimestampCallback parent;
    /**
     * Timestamp from the previous reply, forwarded unchanged.
     */
    final String timestamp;

    PublicKeyCallback(TimestampCallback timestampCallback, String str) {
        parent = timestampCallback;
        timestamp = str;
    }

    @Override
    public void requestSuccess(String type, String url, String data) {
        String str = CommonUtils.parseJson(data, "publicKey");
        // A null or empty key dismisses the spinner, shows a server-error toast and stops the
        // chain.
        if ((str == null) || (str.length() == 0)) {
            parent.parent.activity.getLoadingDialog(true).dismissLoading();
            ToastUtils.showShortToast(parent.parent.activity, AppResources.string.http_error_server);
        }
        else {
            // The key is stored in the session before the digest is built.
            parent.instance.setPublicKey(str);
            // hex SHA-1 of the entered password followed by the user id
            String passwordMd5 = new String(Hex.encodeHex(DigestUtils.sha(parent.parent.activity.newPassword + parent.instance.getUserToken().getUserId())));
            try {
                // Argument order differs from paypassReset: here IP and SP id come before the
                // digest and the timestamp.
                parent.parent.activity.bankApi.paypassCheck(parent.instance.getUserToken().getUserId(), parent.instance.getIp(), parent.instance.getSpId(), passwordMd5, timestamp,
                      new PasswordCheckCallback(this,passwordMd5));
            } catch (Exception e) {
                // An exception while sending the check is printed and not rethrown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void requestError(String type, String url, String data) {
        parent.parent.activity.getLoadingDialog(true).dismissLoading();
    }

    @Override
    public void requestHttpError(HttpErrorInfo httpErrorInfo) {
        parent.parent.activity.getLoadingDialog(true).dismissLoading();
    }
}
