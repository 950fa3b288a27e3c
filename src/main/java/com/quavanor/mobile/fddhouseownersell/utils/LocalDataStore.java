/*
 * Wraps a private SharedPreferences file that holds a first-login flag plus the saved user's id,
 * name, mobile and token. Every write uses commit, so it is stored before the method returns;
 * reads fall back to defaults when nothing has been saved.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalDataStore {
	private final static String PREFS_NAME = "local_data";

	private final static String FLAG_FIRST_LOGIN = "FLAG_FIRST_LOGIN";

	private final static String FLAG_USER_ID = "FLAG_USER_ID";
	private final static String FLAG_USER_NAME = "FLAG_USER_NAME";
	private final static String FLAG_USER_MOBILE = "FLAG_USER_MOBILE";
	private final static String FLAG_USER_TOKEN = "FLAG_USER_TOKEN";

	private SharedPreferences prefs;

	public LocalDataStore(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Stores false, because an absent key reads as true in isFirstLogin.
	 */
	public void setFirstLoginDone() {
		prefs.edit().putBoolean(FLAG_FIRST_LOGIN, false).commit();
	}

	public boolean isFirstLogin() {
		return prefs.getBoolean(FLAG_FIRST_LOGIN, true);
	}

	/**
	 * All four values go through one editor, so they are committed together and replace any
	 * earlier user.
	 */
	public void saveUser(int id, String name, String mobile, String token) {
		prefs.edit().putInt(FLAG_USER_ID, id).putString(FLAG_USER_NAME, name)
				.putString(FLAG_USER_MOBILE, mobile)
				.putString(FLAG_USER_TOKEN, token).commit();
	}

	/**
	 * 0 means no user has been saved; the string getters return an empty string in that case.
	 */
	public int getUserId() {
		return prefs.getInt(FLAG_USER_ID, 0);
	}

	public String getUserName() {
		return prefs.getString(FLAG_USER_NAME, "");
	}

	public String getUserMobile() {
		return prefs.getString(FLAG_USER_MOBILE, "");
	}
	
	public String getUserToken() {
		return prefs.getString(FLAG_USER_TOKEN, "");
	}
}
