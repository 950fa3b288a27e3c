/*
 * Holds in-memory session state for the process. One lazily created instance carries the login
 * token, server IP, spId, public key and amount, while the login flag, bind-bank flag and time
 * spacing live in static fields reached without the instance. Nothing is persisted, so every value
 * falls back to its default when the process restarts.
 */
package com.quavanor.xllc.ddqb.d.a.a;

import com.quavanor.xllc.ddqb.server.LoginInfo;

public class SessionCache {
    private final static String TAG = "JchdcpCache";
    private static long timeSpacing = Long.MAX_VALUE;
    private static SessionCache ddqbSDKmemory = null;
    private static boolean isLogin = false;

    private static int isBindBank = 0;

    private LoginInfo userToken = null;
    private String ip = null;
    private Integer spId = null;
    private String publicKey = null;

    /**
     * Kept as text, and starts at "0" rather than null.
     */
    private String amount = "0";

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    private SessionCache() {

    }
    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static SessionCache getInstance(){
        if (ddqbSDKmemory == null) {
            ddqbSDKmemory = new SessionCache();
        }
        return ddqbSDKmemory;
    }

    public void clearCache() {

    }

    /**
     * Only clears the shared login flag; the token, IP, spId and public key stay set.
     */
    public void loginOut() {
        isLogin = false;
    }

    public static long getTimeSpacing() {
        return timeSpacing;
    }

    public static void setTimeSpacing(long timeSpacing) {
        SessionCache.timeSpacing = timeSpacing;
    }

    public static boolean isIsLogin() {
        return isLogin;
    }

    public static void setIsLogin(boolean isLogin) {
        SessionCache.isLogin = isLogin;
    }

    /**
     * Instance-style setter for the same static flag that setIsLogin writes.
     */
    public void setLogin(boolean isLogin) {
        SessionCache.isLogin = isLogin;
    }

    public LoginInfo getUserToken() {
        return userToken;
    }

    public void setUserToken(LoginInfo userToken) {
        this.userToken = userToken;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getSpId() {
        return spId;
    }

    public void setSpId(Integer spId) {
        this.spId = spId;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public static int getIsBindBank() {
        return isBindBank;
    }

    public static void setIsBindBank(int isBindBank) {
        SessionCache.isBindBank = isBindBank;
    }
}
