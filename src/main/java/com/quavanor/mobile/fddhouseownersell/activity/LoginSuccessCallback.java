/*
 * Completes a login for LoginActivity once the server returns a UserVo. It runs the base success
 * handling and stores the user's id, token, mobile, avatar and name in UserPreferences. It then
 * either opens PasswordActivity or returns to the target screen. Finally it passes the session to
 * the OpenApiImpl singleton, uploads device info and broadcasts a command to
 * APP_COMMAND_RECEIVER_FILTER.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.vo.UserVo;
import com.quavanor.xllc.ddqb.server.LoginInfo;
import com.quavanor.xllc.sdk.openapi.OpenApiImpl;
import com.tendcloud.appcpa.TalkingDataAppCpa;

class LoginSuccessCallback extends AppUtils.NetworkCallback {

	final LoginActivity activity;

	LoginSuccessCallback(LoginActivity loginActivity, BaseActivity2 activity) {
		super(activity);
		this.activity = loginActivity;
	}

	@Override
	public void onSuccess(Object data, String message, String type) {
		saveUserAndNavigate((UserVo) data, message, type);
	}

	public void saveUserAndNavigate(UserVo data, String message, String type) {
		super.onSuccess(data, message, type);
		// 保存用户数据
		UserPreferences.putInt2("FLAG_USER_ID", data.user_id.intValue());
		UserPreferences.putString2("FLAG_USER_TOKEN", data.token);
		UserPreferences.putString2("FLAG_USER_MOBILE", data.mobile);
		UserPreferences.putString2("FLAG_USER_AVTAR", data.avatar);
		UserPreferences.putString2("FLAG_USER_NAME", data.username);

		// 跳转到设置密码
		if (activity.verifyLoginTab.isSelected()) {
			// PasswordActivity opens only when the verification tab is selected and is_register
			// equals 1, and that path reports a registration event. Every other case reports a
			// login to TalkingDataAppCpa and calls returnToTarget.
			if (data.is_register == 1) {
				TalkingDataAppCpa.onRegister(String.valueOf(data.user_id));
				activity.startActivityForResult(
						new Intent(activity.activity, PasswordActivity.class)
								.putExtra("intent_data", 1),
						LoginActivity.REQUEST_LOGIN);
				activity.finish();
			} else {
				TalkingDataAppCpa.onLogin(String.valueOf(data.user_id));
				activity.returnToTarget();
			}
		} else {
			TalkingDataAppCpa.onLogin(String.valueOf(data.user_id));
			activity.returnToTarget();
		}

		// This part runs on every path, including after finish() on the PasswordActivity path,
		// because finish does not end the method.
		LoginInfo loginInfo = new LoginInfo(data.token, data.user_id,
				data.username, data.mobile);
		OpenApiImpl.getInstance(CustomerApplication.getInstance()).initData(
				loginInfo);

		// EmptyCallback ignores the upload's reply, so a failed upload leaves the completed login
		// as it is.
		ApiCallback callback = new EmptyCallback(this);
		FddApiClient.getInstance(activity.getActivity2()).putDevicesInfo(
				callback, 1);
		activity.sendBroadcast(new Intent("APP_COMMAND_RECEIVER_FILTER")
		.putExtra("what", 2013331456));
	}

}
