/*
 * Completes a login when the login finish broadcast arrives. It builds login info from the
 * implicit login user and passes it to OpenApiImpl. If a page call is waiting in the activity's
 * pendingCallback, it answers that call with a JSON ResultModel and clears it. The loading dialog
 * opened by ImplicitLoginJsHandler is closed at the end.
 */
package com.quavanor.xllc.sdk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.quavanor.xllc.ddqb.server.LoginInfo;
import com.quavanor.xllc.login.LoginManager;
import com.quavanor.xllc.login.model.LoginUserInfo;
import com.quavanor.xllc.login.model.ResultModel;
import com.quavanor.xllc.common.UserPrefs;
import com.quavanor.xllc.sdk.data.cache.SdkCache;
import com.quavanor.xllc.sdk.openapi.OpenApiImpl;
import com.google.gson.Gson;

/**
 * 登录完成广播接收器
 */
class LoginFinishReceiver extends BroadcastReceiver {

    final XllcHomeActivity activity;

    LoginFinishReceiver(XllcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        try {
            // The activity's loginStore is refreshed on every broadcast, whatever its action.
            activity.loginStore = UserPrefs.getInstance(context);

            if (action.equalsIgnoreCase("ACTION_REQUIRE_USER_LOGIN_FINISH")) {
                LoginUserInfo userInfo = LoginManager.getInstance().getImplicitLoginUserInfo(context);
                // A missing user or token shows the failure toast, and any waiting callback is
                // left unanswered.
                if (userInfo == null || userInfo.getToken() == null) {
                    Toast.makeText(activity, "登录失败", Toast.LENGTH_LONG).show();
                }else{
                    // The user id must parse as a long. A NumberFormatException, like any other
                    // exception in this block, reaches the catch, which shows the failure toast
                    // without reaching closeDialog.
                    LoginInfo loginInfo = new LoginInfo(userInfo.getToken(), Long.parseLong(userInfo.getUser_id()), userInfo.getUser_name(), userInfo.getMobile());
                    OpenApiImpl.getInstance(context).initData(loginInfo);

                    if(activity.pendingCallback !=null){
                        ResultModel resultModel = new ResultModel();
                        if (SdkCache.getInstance().getUserModel()!= null) {
                        } else {
                            // When no user model is cached, initSdkData sets up SDK data from the
                            // implicit login user before the token is read below.
                            activity.initSdkData();
                        }
                        String token = SdkCache.getInstance().getUserModel().getToken();
                        // Code -1 is sent when the token is empty or the intent carries any
                        // non-empty ACTION_REQUIRE_USER_LOGIN_STATE extra. Otherwise code 0 is
                        // sent, with the cached user model as data.
                        if (TextUtils.isEmpty(token) || token == null || !TextUtils.isEmpty(intent.getStringExtra("ACTION_REQUIRE_USER_LOGIN_STATE"))) {
                            resultModel.setCode("-1");
                            resultModel.setData(null);
                            resultModel.setMsg("");
                        } else {
                            SdkCache.getInstance().setCommonLoginUser(SdkCache.getToken());
                            resultModel.setCode("0");
                            resultModel.setData(SdkCache.getInstance().getUserModel());
                            resultModel.setMsg("");
                        }
                        activity.pendingCallback.onResult(new Gson().toJson(resultModel));
                        // Clearing the callback stops a later broadcast from answering the same
                        // page call a second time.
                        activity.pendingCallback = null;
                    }
                }
            }
            activity.getDialogUtil().closeDialog();
        } catch (Exception e1) {
            Toast.makeText(activity, "登录失败", Toast.LENGTH_LONG).show();
        }
    }
}
