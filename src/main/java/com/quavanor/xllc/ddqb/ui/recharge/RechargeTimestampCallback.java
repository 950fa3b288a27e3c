/*
 * First step of the recharge request chain started by startRecharge. It holds the activity,
 * session and typed password for the later steps. On a non-empty timestamp it requests the
 * encryption public key and passes itself and the timestamp to RechargePublicKeyCallback.
 * Otherwise it dismisses the loading dialog, and a missing timestamp also shows a server error
 * toast.
 */
package com.quavanor.xllc.ddqb.ui.recharge;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;

/**
 * 
 * 获取时间戳的回调
 */
class RechargeTimestampCallback implements RequestCallback {

	final RechargeSelectAcitvity	activity;
	final SessionCache      userSession;
	/**
	 * Payment password from the dialog; RechargePublicKeyCallback hashes it before sending.
	 */
	final String            password;

	RechargeTimestampCallback(RechargeSelectAcitvity activity, SessionCache userSession, String paystring) {
		this.activity = activity;
		this.userSession = userSession;
		this.password = paystring;
	}

	@Override
	public void requestSuccess(String code, String msg, String data) {
		String timestamp = CommonUtils.parseJson(data, "timestamp");

		if (timestamp == null || timestamp.length() == 0) {
			this.activity.getLoadingDialog(false).dismiss();
			ToastUtils.showShortToast(this.activity, AppResources.string.http_error_server);
			// Returning here keeps the key request from being sent without a timestamp.
			return;
		}
		//获取公钥
		this.activity.bankApi.encryptkey(this.userSession.getUserToken().getUserId(), this.userSession.getIp(), this.userSession.getSpId(),
				new RechargePublicKeyCallback(this, timestamp));
	}

	@Override
	public void requestError(String code, String msg, String data) {
		this.activity.getLoadingDialog(false).dismiss();
	}

	@Override
	public void requestHttpError(HttpErrorInfo httpErrorInfo) {
		this.activity.getLoadingDialog(false).dismiss();
	}
}
