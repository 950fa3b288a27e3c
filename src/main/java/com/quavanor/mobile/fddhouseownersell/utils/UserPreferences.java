/*
 * Reads and writes the signed-in user's fields and settings in a single private SharedPreferences
 * file, reached through an application context taken when the class loads. Login state is derived
 * from storage: a user counts as logged in when the stored user id is non-zero. The profile object
 * is stored as a JSON string through Gson. Writes use commit, so they finish before returning and
 * report success. clearAll empties the file and then clears the data held by the OpenApi SDK.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.vo.XiaoduoProfile;
import com.quavanor.xllc.sdk.openapi.OpenApiImpl;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.lang.reflect.Type;

public class UserPreferences {
  public static final String USER_ID = "FLAG_USER_ID";
  public static final String USER_TOKEN = "FLAG_USER_TOKEN";
  public static final String USER_MOBILE = "FLAG_USER_MOBILE";
  public static final String USER_LEVEL = "FLAG_USER_LEVEL";
  public static final String USER_AVATAR = "FLAG_USER_AVTAR";
  public static final String USER_NAME = "FLAG_USER_NAME";
  public static final String PUSH_SWITCH = "FLAG_PUSH_SWITCH";
  public static final String UNEVALUATED_DATE = "FLAG_UNEVALUATED_DATE";//没有评价的日期
  public static final String XIAODUO_PROFILE = "FLAG_XIAODUO_PROFILE";

  /**
   * SharedPreferences name
   */
  private static final String PREFS_NAME = "local_data";

  /**
   * Set once from CustomerApplication.getInstance() when the class is first used, so the
   * application instance must already exist by then.
   */
  public static Context appContext = CustomerApplication.getInstance();

  /**
   * @return 是否登录
   */
  public static boolean isLoggedIn() {
    // A missing USER_ID reads as 0, so a fresh or cleared store counts as logged out.
    return getUserId() != 0;
  }

  public static long getUserId() {
    // Read as an int and widened to long, so the id must be written with putInt2;
    // SharedPreferences.getInt throws ClassCastException if the key holds a long.
    return getInt2(USER_ID);
  }

  public static String getUserToken() {
    return getString2(USER_TOKEN);
  }

  public static String getUserMobile() {
    return getString2(USER_MOBILE);
  }

  public static String getUserAvatar() {
    // A relative path such as "a/b.jpg" gets the image base URL prepended. A value containing
    // "http" anywhere is returned as stored, and an empty or missing value becomes null.
    String avatar = getString2(USER_AVATAR);
    if (!TextUtils.isEmpty(avatar)) {
      if (!avatar.contains("http")) {
        avatar = AppUtils.getImageBaseUrl() + avatar;
      }
    } else {
      avatar = null;
    }
    return avatar;
  }

  public static String getUserName() {
    return getString2(USER_NAME);
  }

  public static int getUserLevel() {
    return getInt2(USER_LEVEL);
  }

  public static Long getUnevaluatedDate() {
    // Returns 0L, never null, when nothing is stored.
    return getLong2(UNEVALUATED_DATE);
  }

  public static void saveXiaoduoProfile(XiaoduoProfile profile) {
    Gson gson = new Gson();
    try {
      String json = NBSGsonInstrumentation.toJson(gson, profile);
      putString2(XIAODUO_PROFILE, json);
    } catch (Exception e) {
      // Reported with isPrintLog false, so when logging is enabled this can rethrow in a
      // debuggable app.
      Logger.reportException(e, false);
    }
  }

  public static XiaoduoProfile getXiaoduoProfile() {
    try {
      String profile = getString2(XIAODUO_PROFILE);
      if (!TextUtils.isEmpty(profile)) {
        Gson gson = new Gson();
        // The TypeToken supplies the target type for Gson. A missing or unparseable profile ends
        // in the null return below.
        Type type = new XiaoduoProfileTypeToken().getType();
        return (XiaoduoProfile) NBSGsonInstrumentation.fromJson(gson, profile, type);
      }
    } catch (Exception e) {
      Logger.reportException(e,false);
    }
    return null;
  }

  public static String getString2(String name) {
    SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, 0);
    // Missing keys read as an empty string, not null; mode 0 equals Context.MODE_PRIVATE.
    return prefs.getString(name, "");
  }

  public static boolean putString2(final String name, final String value) {
    return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
        .putString(name, value)
        .commit();
  }

  public static boolean getBooleanDefaultTrue(final String name) {
    return appContext.getSharedPreferences(PREFS_NAME, 0).getBoolean(name, true);
  }

  public static boolean getBooleanDefaultFalse(final String name) {
    return appContext.getSharedPreferences(PREFS_NAME, 0).getBoolean(name, false);
  }

  /**
   * 用于获取按钮开关状态默认是打开(true)
   */
  public static boolean getSwitchState(final String name) {
    // Behaves the same as getBooleanDefaultTrue: a switch that was never saved reads as on.
    return appContext.getSharedPreferences(PREFS_NAME, 0).getBoolean(name, true);
  }

  public static boolean putBoolean2(final String name, boolean value) {
    return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
        .putBoolean(name, value)
        .commit();
  }

  public static long getLong2(String name) {
    SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, 0);
    return prefs.getLong(name, 0L);
  }

  public static boolean putLong2(final String name, long value) {
    return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
        .putLong(name, value)
        .commit();
  }

  public static int getInt2(String name) {
    SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, 0);
    return prefs.getInt(name, 0);
  }

  public static boolean putInt2(final String name, int value) {
    return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
        .putInt(name, value)
        .commit();
  }

  public static void clearAll() {
    try {
      CustomerApplication.getInstance().setRefreshing(false);
      getUserMobile();
      // Removes every key, including USER_ID, so isLoggedIn returns false afterwards.
      appContext.getSharedPreferences(PREFS_NAME, 0).edit().clear().commit();
      // Runs only if the preceding steps succeed; an exception at any step skips the remaining
      // steps and is reported.
      OpenApiImpl.getInstance(CustomerApplication.getInstance()).clearData();
    } catch (Exception e) {
      Logger.reportException(e,false);
    }
  }
}
