/*
 * Second step of the recharge request chain, run after a timestamp arrives. On success it stores
 * the returned public key in the session and hashes the payment password together with the user
 * id. It then sends the recharge request with the amount, hash and timestamp, handing the reply to
 * RechargeResultCallback. Either error path only dismisses the loading dialog that startRecharge
 * opened.
 */
package com.quavanor.xllc.ddqb.ui.recharge;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * 
 * 获取公钥的回调
 */
class RechargePublicKeyCallback implements RequestCallback {

	/**
	 * Previous step, holding the activity, session and password gathered earlier in the chain.
	 */
	final RechargeTimestampCallback parent;
	/**
	 * Timestamp from the first request, forwarded unchanged to the recharge call.
	 */
	final String                    timestamp;

	RechargePublicKeyCallback(RechargeTimestampCallback parent, String timestamp) {
		this.parent = parent;
		this.timestamp = timestamp;
	}

	@Override
	public void requestSuccess(String code, String msg, String data) {
		String publicKey = CommonUtils.parseJson(data, "publicKey");

		// A missing or empty key ends the chain here, so the dialog is closed and a server error
		// toast is shown.
		if (publicKey == null || publicKey.length() == 0) {
			this.parent.activity.getLoadingDialog(false).dismiss();
			ToastUtils.showShortToast(this.parent.activity, AppResources.string.http_error_server);
		} else {
			this.parent.userSession.setPublicKey(publicKey);
			// 密码加密
			String passwdServer = new String(Hex.encodeHex(DigestUtils.sha(this.parent.password + this.parent.userSession.getUserToken().getUserId())));
			try {
				// The second argument is the current device time in milliseconds as a string,
				// separate from the server timestamp passed later.
				this.parent.activity.bankApi.recharge(this.parent.userSession.getUserToken().getUserId(), System.currentTimeMillis() + "",
						this.parent.activity.bankNumberInput.getText().toString(), passwdServer, timestamp, this.parent.userSession.getIp(),
						this.parent.userSession.getSpId(), new RechargeResultCallback(this));
			} catch (Exception e) {
				// An exception thrown while building or sending the request is only printed.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void requestError(String code, String msg, String data) {
		this.parent.activity.getLoadingDialog(false).dismiss();
	}

	@Override
	public void requestHttpError(HttpErrorInfo httpErrorInfo) {
		this.parent.activity.getLoadingDialog(false).dismiss();
	}
}
