/*
 * Second step of the withdraw chain that TimestampCallback starts. On success it reads publicKey
 * from the response, stores it in the session, hashes the pay password and sends the withdraw
 * request with the timestamp from the first step. The reply goes to WithdrawResultCallback. It
 * reaches the activity, session and pay password through its parent. Any failure, including an
 * empty key, dismisses the loading dialog and ends the chain.
 */
package com.quavanor.xllc.ddqb.ui.withdraw;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * 提现：保存公钥后提交提现
 */
class PublicKeyCallback implements RequestCallback {
    final TimestampCallback parent;
    final String timestamp;

    PublicKeyCallback(TimestampCallback parent, String timestamp) {
        this.parent = parent;
        this.timestamp = timestamp;
    }

    @Override
    public void requestSuccess(String code, String msg, String data) {
        String publicKey = CommonUtils.parseJson(data, "publicKey");
        // parseJson gives "" for a missing key, so the length test catches both an absent and an
        // empty value.
        if (publicKey == null || publicKey.length() == 0) {
            parent.activity.getLoadingDialog(true).dismiss();
            ToastUtils.showShortToast(parent.activity, AppResources.string.http_error_server);
            return;
        }
        parent.userSession.setPublicKey(publicKey);
        // 密码加密: hex SHA-1 of the password followed by the user id
        String payPass = new String(Hex.encodeHex(DigestUtils.sha(parent.payToken + parent.userSession.getUserToken().getUserId())));
        try {
            parent.activity.bankApi.withdraw(parent.userSession.getUserToken().getUserId(), System.currentTimeMillis() + "",
                    parent.activity.withdrawType, parent.activity.amountEdit.getText().toString(), payPass, null,
                    timestamp, parent.userSession.getIp(), parent.userSession.getSpId(), new WithdrawResultCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(String code, String msg, String data) {
        parent.activity.getLoadingDialog(true).dismiss();
    }

    @Override
    public void requestHttpError(HttpErrorInfo httpErrorInfo) {
        parent.activity.getLoadingDialog(true).dismiss();
    }
}
