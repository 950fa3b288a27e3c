/*
 * Keeps the user's id, token, mobile number, avatar and name in one private SharedPreferences
 * file. getInstance hands out one shared instance tied to the application context. The preferences
 * object is opened lazily on first access, and each setter writes its key and commits at once.
 */
package com.quavanor.xllc.common;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {
	private static final String FILENAME = "local_data";
	public static UserPrefs instance = null;
	private Context context = null;
	private SharedPreferences sp = null;

	/** 用户ID */
	public final static String USER_ID = "FLAG_USER_ID";
	/** 令牌 */
	public final static String TOKEN = "FLAG_USER_TOKEN";
	/** 电话号码 */
	public final static String MOBILE = "FLAG_USER_MOBILE";
	/** 用户头像 */
    public final static String Avatar = "FLAG_USER_AVTAR";
    public final static String Username = "FLAG_USER_NAME";
	
	private UserPrefs(Context context) {
		this.context = context;
	}

	public static synchronized UserPrefs getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		// The instance is rebuilt whenever the application context differs, and appContext is
		// stored, so a later call from the same application passes this check.
		if (instance == null || instance.context != appContext) {
			// Replacing the instance for a new application context also discards any preferences
			// object installed with setSp.
			instance = new UserPrefs(appContext);
		} 
		return instance;
	}
	
	/**
	 * Opened on first use and cached, so a preferences object set through setSp is used from then
	 * on instead of the file.
	 */
	public SharedPreferences getSp(){
		if(sp == null){
			sp = context.getSharedPreferences(getSpFileName(), Context.MODE_PRIVATE);
		}
		return sp;
	}
	
	/**
	 * 用于改写SharedPreferences对象
	 * @param sp sp对象
	 */
	public void setSp(SharedPreferences sp) {
		this.sp = sp;
	}
	
	public SharedPreferences.Editor getEdit() {
		return getSp().edit();
	}
	
	private String getSpFileName() {
		return FILENAME;
	}

    /**
     * Returns 0 when no id has been stored; the string getters below likewise default to an empty
     * string.
     */
    public int getUseId() {
        return getSp().getInt(USER_ID, 0);
    }

    public void setUseId(int userId) {
        // commit writes synchronously, and its success result is ignored.
        getEdit().putInt(USER_ID, userId).commit();
    }

	public String getUserToken() {
		return getSp().getString(TOKEN, "");
	}
	
	public void setUserToken(String token) {
		getEdit().putString(TOKEN, token).commit();
	}

	public String getUserMobile() {
		return getSp().getString(MOBILE, "");
	}
	
	public void setUserMobile(String mobile) {
		getEdit().putString(MOBILE, mobile).commit();
	}

    public String getUserAvtar() {
        return getSp().getString(Avatar, "");
    }

    public void setUserAvtar(String avtar) {
        getEdit().putString(Avatar, avtar).commit();
    }

    public String getUserName() {
        return getSp().getString(Username, "");
    }

    public void setUserName(String username) {
        getEdit().putString(Username, username).commit();
    }
}
