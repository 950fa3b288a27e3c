/*
 * Collects everything a bank-card binding submission needs: the user, the card number and bank
 * code, the holder's real name and ID number, the reserved mobile number with its SMS code, and
 * the client IP. It is a plain mutable holder filled through setters, and no field is checked or
 * defaulted, so any field left unset stays null.
 */
package com.quavanor.xllc.ddqb.model;

/**
 * 绑卡提交的信息
 */
public class BankBindingManager {

	private Long userId;//用户ID
	private String bankCardNum;//银行卡号
	private String bankCode;//银行编号
	private String realName;//真实姓名
	private String idNum;//身份证号
	private String mobile;//预留手机号
	private String smsCode;//短信验证码
	private String ip;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getBankCardNum() {
		return bankCardNum;
	}

	public void setBankCardNum(String bankCardNum) {
		this.bankCardNum = bankCardNum;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdNum() {
		return idNum;
	}

	public void setIdNum(String idNum) {
		this.idNum = idNum;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}
