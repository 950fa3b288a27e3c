/*
 * Third step of the new-password flow. It takes the encryption-key reply, stores the key in the
 * session, and hashes the new password with the user id. It then sends the reset request with the
 * old-password digest and the timestamp from the previous step. The reply goes to
 * PasswordResetCallback, which reaches the activity through this chain of parent fields.
 */
package com.quavanor.xllc.ddqb.ui.passwrod;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

class EditPublicKeyCallback implements RequestCallback {

    final EditTimestampCallback parent;
    /**
     * Timestamp parsed by EditTimestampCallback, forwarded unchanged in the reset call.
     */
    final  String timestamp;
    EditPublicKeyCallback(EditTimestampCallback editTimestampCallback, String str) {
        parent = editTimestampCallback;
        timestamp = str;
    }

    @Override
    public void requestSuccess(String type, String url, String data) {
        String str = CommonUtils.parseJson(data, "publicKey");
        // A null or empty key ends the flow here: the spinner is dismissed and a server-error
        // toast is shown.
        if ((str == null) || (str.length() == 0)) {
            parent.parent.activity.getLoadingDialog(true).dismissLoading();
            ToastUtils.showShortToast(parent.parent.activity, AppResources.string.http_error_server);
        } else  {
            parent.instance.setPublicKey(str);
            // Lowercase hex SHA-1 (40 characters) of the entered digits followed by the user id.
            // oldPassword holds the same kind of digest, handed over by PasswordCheckCallback.
            String passwordMd5 = new String(Hex.encodeHex(DigestUtils.sha(parent.parent.activity.passwordInput.getPassWord() + parent.instance.getUserToken().getUserId())));
            try {
                parent.parent.activity.bankApi.paypassReset(parent.instance.getUserToken().getUserId(), parent.parent.activity.oldPassword,
                      passwordMd5, timestamp,parent.instance.getIp(), parent.instance.getSpId(), new PasswordResetCallback(this));
            } catch (Exception e) {
                // An exception while sending the reset request is printed and not rethrown.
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
