/*
 * Holds user id, token, mobile, avatar and user name in fields named like the JSON keys; the
 * five-argument constructor is the only place that sets them.
 */
package com.quavanor.xllc.login.model;

/**
 * 登录用户信息，字段名与H5页面收到的JSON一致
 */
public class LoginUserInfo {

    private String user_id;
    private String token;
    private String mobile;
    private String avatar;
    private String user_name;

    /**
     * Leaves every field null.
     */
    public LoginUserInfo() {
    }

    public LoginUserInfo(String user_id, String token, String mobile, String avatar, String user_name) {
        this.user_id = user_id;
        this.token = token;
        this.mobile = mobile;
        this.avatar = avatar;
        this.user_name = user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUser_name() {
        return user_name;
    }
}
