/*
 * Receives the result of the background login started by LoginRequestReceiver. On success it
 * stores the user id, token, mobile, avatar and name in user preferences, reports the login to
 * TalkingData, passes the login info to the open API SDK, uploads device info with a no-op
 * callback, and broadcasts ACTION_REQUIRE_USER_LOGIN_FINISH. Failure and error only broadcast that
 * same finish action, failure carrying the server message as the state extra.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.vo.UserVo;
import com.quavanor.xllc.ddqb.server.LoginInfo;
import com.quavanor.xllc.sdk.openapi.OpenApiImpl;
import com.tendcloud.appcpa.TalkingDataAppCpa;

class LoginResponseCallback implements ApiCallback {

    final LoginRequestReceiver receiver;

    LoginResponseCallback(LoginRequestReceiver loginRequestReceiver) {
        receiver = loginRequestReceiver;
    }

    @Override
    public void onFailure(Object result, String title, String message) {
        sendLoginFinish((UserVo) result, title, message);
    }

    @Override
    public void onSuccess(Object result, String title, String message) {
        saveLoginUser((UserVo) result, title, message);
    }

    public void saveLoginUser(UserVo result, String title,
            String message) {
        // user_id is unboxed with intValue, so a null id throws here before any preference is
        // written.
        UserPreferences.putInt2("FLAG_USER_ID", result.user_id.intValue());
        UserPreferences.putString2("FLAG_USER_TOKEN",
                result.token);
        UserPreferences.putString2("FLAG_USER_MOBILE",
                result.mobile);
        UserPreferences.putString2("FLAG_USER_AVTAR",
                result.avatar);
        UserPreferences.putString2("FLAG_USER_NAME",
                result.username);

        // String.valueOf on the boxed id gives its decimal text, e.g. 1024 becomes "1024".
        TalkingDataAppCpa.onLogin(String.valueOf(result.user_id));

        // 用户登录成功之后，提交"用户信息和设备信息"给开放接口
        LoginInfo loginInfo = new LoginInfo(result.token, result.user_id,
                result.username, result.mobile);
        // The open API is initialised with the application instance rather than the activity.
        OpenApiImpl.getInstance(CustomerApplication.getInstance()).initData(
                loginInfo);

        // Device info is sent with the argument 1 here; the logout path sends 2.
        FddApiClient.getInstance(receiver.activity.getActivity2())
                .putDevicesInfo(new LoginEmptyCallback(LoginResponseCallback.this),
                        1);

        // The finish broadcast is issued last, after the preference writes and the other calls
        // above.
        receiver.activity.sendBroadcast(new Intent(
                "ACTION_REQUIRE_USER_LOGIN_FINISH")
                .putExtra("ACTION_REQUIRE_USER_LOGIN_STATE", ""));
    }

    public void sendLoginFinish(UserVo result, String title,
            String message) {
        // Unlike the success and error paths, failure puts the server's message in the state
        // extra, so listeners receive the reason.
        receiver.activity.sendBroadcast(new Intent(
                "ACTION_REQUIRE_USER_LOGIN_FINISH")
                .putExtra("ACTION_REQUIRE_USER_LOGIN_STATE",
                        message));
    }

    @Override
    public void onError(VolleyError volleyError) {
        receiver.activity.sendBroadcast(new Intent(
                "ACTION_REQUIRE_USER_LOGIN_FINISH")
                .putExtra("ACTION_REQUIRE_USER_LOGIN_STATE", ""));
    }
}
