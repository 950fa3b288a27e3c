/*
 * Reads and writes the signed-in user's id, name, mobile and token as four keys in one private
 * preferences file. Each call looks the file up again. setUser writes all four values in one
 * synchronous commit, so readers see either the old set or the new set.
 */
package com.prinonia.mobile.customer.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录信息。与宿主应用共用 "local_data" 偏好文件，宿主登录成功后写入，SDK 在此读取。
 */
public class LocalShared {
    private static final String FILE_NAME = "local_data";

    private static final String FLAG_USER_ID = "FLAG_USER_ID";
    private static final String FLAG_USER_NAME = "FLAG_USER_NAME";
    private static final String FLAG_USER_MOBILE = "FLAG_USER_MOBILE";
    private static final String FLAG_USER_TOKEN = "FLAG_USER_TOKEN";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 未登录为 0。宿主以 int 保存用户Id
     */
    public static long getUserId(Context context) {
        // The id is stored with putInt, so it must be read with getInt; reading the same key as a
        // long would throw ClassCastException.
        return getSp(context).getInt(FLAG_USER_ID, 0);
    }

    public static String getUsername(Context context) {
        return getSp(context).getString(FLAG_USER_NAME, "");
    }

    public static String getMobile(Context context) {
        return getSp(context).getString(FLAG_USER_MOBILE, "");
    }

    public static String getToken(Context context) {
        return getSp(context).getString(FLAG_USER_TOKEN, "");
    }

    /**
     * The cast keeps userId in the int form that getUserId reads back. commit blocks until the
     * write is done, and its result is not checked.
     */
    public static void setUser(Context context, long userId, String userName, String mobile, String token) {
        getSp(context).edit()
                .putInt(FLAG_USER_ID, (int) userId)
                .putString(FLAG_USER_NAME, userName)
                .putString(FLAG_USER_MOBILE, mobile)
                .putString(FLAG_USER_TOKEN, token)
                .commit();
    }
}
