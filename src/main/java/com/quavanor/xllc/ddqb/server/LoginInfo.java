/*
 * Immutable holder of the host's login data: token, user ID, user name and phone, set once in the
 * constructor and read through getters.
 */
package com.quavanor.xllc.ddqb.server;

/**
 * 宿主登录后传入的用户信息
 */
public class LoginInfo {

	private String token;//登录令牌
	private Long userId;//用户ID
	private String userName;//用户名
	private String phone;//手机号码

	public LoginInfo(String token, Long userId, String userName, String phone) {
		this.token = token;
		this.userId = userId;
		this.userName = userName;
		this.phone = phone;
	}

	public String getToken() {
		return token;
	}

	public Long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getPhone() {
		return phone;
	}
}
