/*
 * Process-wide holder for login state, token, city, bank-binding flag, public key and user model.
 * Some values live in static fields and some in the lazily created single instance; all callers
 * see the same values either way.
 */
package com.quavanor.xllc.sdk.data.cache;

import com.quavanor.xllc.login.model.LoginUserInfo;
import com.quavanor.xllc.sdk.api.CityModel;

/**
 * 应用缓存
 */

public class SdkCache
{
    private static final String TAG = "JchdcpCache";

    private static SdkCache instance = null;


    private SdkCache()
    {}


    /**
     * These four fields are static, so the static setters and the instance methods below all read
     * and write the same values.
     */
    private static boolean isLogin = false;
    private static String token = null;
    private static CityModel city = null;
    private static int isBindBank=0;
    private String publicKey = null;


    /**
     * Creates the instance on first call and returns that same object afterwards.
     */
    public static SdkCache getInstance()
    {
        if (instance == null)
        {
            instance = new SdkCache();
        }
        return instance;
    }


    public void clearCache()
    {
    }


    /**
     * Only clears the login flag; the token, user model and other fields keep their values.
     */
    public void loginOut()
    {
        isLogin = false;
    }

    /**
     * 是否已经登录
     * 
     * @return 是否登录
     */
    public static boolean isIsLogin()
    {
        return isLogin;
    }


    public static void setIsLogin(boolean isLogin)
    {
        SdkCache.isLogin = isLogin;
    }

    /**
     * 设置是否登录
     *
     * @param login
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }

    public static String getToken()
    {
        return token;
    }


    public static void setToken(String token)
    {
        SdkCache.token = token;
    }


    public String getPublicKey()
    {
        return publicKey;
    }

    public void setPublicKey(String publicKey)
    {
        this.publicKey = publicKey;
    }

    
    public static int getIsBindBank()
    {
		return isBindBank;
	}


	public static void setIsBindBank(int isBindBank)
	{
		SdkCache.isBindBank = isBindBank;
	}

	private String CommonLoginUser;
    public CityModel getCity() {
        return city;
    }

    /**
     * Although written through this, city is static, so every caller sees the new value.
     */
    public void setCity(CityModel city) {
        this.city = city;
    }

    public String getCommonLoginUser() {
        return CommonLoginUser;
    }

    public void setCommonLoginUser(String commonLoginUser) {
        CommonLoginUser = commonLoginUser;
    }

    /**
     * Starts as a new LoginUserInfo, so getUserModel returns a non-null object until setUserModel
     * replaces it.
     */
    private LoginUserInfo userModel = new LoginUserInfo();
    public LoginUserInfo getUserModel() {
        return userModel;
    }

    public void setUserModel(LoginUserInfo userModel) {
        this.userModel = userModel;
    }
}
