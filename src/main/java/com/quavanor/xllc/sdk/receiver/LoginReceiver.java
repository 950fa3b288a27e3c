/*
 * After a finished-login broadcast, reads the implicit login user and passes it to
 * OpenApiImpl.initData as a LoginInfo.
 */
package com.quavanor.xllc.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavanor.xllc.login.LoginManager;
import com.quavanor.xllc.common.UserPrefs;
import com.quavanor.xllc.login.model.LoginUserInfo;
import com.quavanor.xllc.ddqb.server.LoginInfo;
import com.quavanor.xllc.sdk.data.cache.SdkCache;
import com.quavanor.xllc.sdk.openapi.OpenApiImpl;

public class LoginReceiver extends BroadcastReceiver {

    private UserPrefs session;

    private SdkCache cache = SdkCache.getInstance();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        session = UserPrefs.getInstance(context);
        // The action text is matched ignoring case, so any capitalisation of this name triggers
        // the login sync.
        if (action.equalsIgnoreCase("ACTION_REQUIRE_USER_LOGIN_FINISH")) {
            LoginUserInfo login = LoginManager.getInstance().getImplicitLoginUserInfo(context);
            // The user id must be a numeric string, because Long.parseLong throws
            // NumberFormatException otherwise and initData is skipped.
            LoginInfo loginInfo = new LoginInfo(login.getToken(), Long.parseLong(login.getUser_id()),login.getUser_name(), login.getMobile());
            OpenApiImpl.getInstance(context).initData(loginInfo);
        }
    }
}
