/*
 * A lazily created singleton that builds a LoginUserInfo from the values UserPrefs holds for the
 * given context.
 */
package com.quavanor.xllc.login;

import android.content.Context;
import android.text.TextUtils;

import com.quavanor.xllc.common.UserPrefs;
import com.quavanor.xllc.login.model.LoginUserInfo;

/**
 * 登录信息管理
 */
public class LoginManager {

    private static LoginManager instance = null;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * 读取宿主静默登录后保存的用户信息(local_data)。没有令牌时token为null。
     */
    public LoginUserInfo getImplicitLoginUserInfo(Context context) {
        UserPrefs prefs = UserPrefs.getInstance(context);
        String token = prefs.getUserToken();
        // The numeric user id becomes a string through String.valueOf, and an empty or null token
        // becomes null, so callers only need to test for null.
        return new LoginUserInfo(String.valueOf(prefs.getUseId()), TextUtils.isEmpty(token) ? null : token,
                prefs.getUserMobile(), prefs.getUserAvtar(), prefs.getUserName());
    }
}
