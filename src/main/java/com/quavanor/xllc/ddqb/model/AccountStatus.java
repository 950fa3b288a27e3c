/*
 * Plain holder for four account-setup flags, each kept as a String with no parsing or defaults, so
 * every getter returns null until its setter has run.
 */
package com.quavanor.xllc.ddqb.model;

/**
 * 
 * 账户状态设置
 * 
 */
public class AccountStatus {

	private String opened;	//账户是否开通
	private String hasSetPayPass;	//是否设置支付密码
	private String hasBoundCard;	//是否绑卡
	private String hasPay;		//是否有过支付
	
	/**
	 * The no-argument constructor leaves every flag null; callers fill it in through the setters.
	 */
	public AccountStatus() {
	
	}

	public String getOpened() {
		return opened;
	}

	public void setOpened(String opened) {
		this.opened = opened;
	}

	public String getHasSetPayPass() {
		return hasSetPayPass;
	}

	public void setHasSetPayPass(String hasSetPayPass) {
		this.hasSetPayPass = hasSetPayPass;
	}

	public String getHasBoundCard() {
		return hasBoundCard;
	}

	public void setHasBoundCard(String hasBoundCard) {
		this.hasBoundCard = hasBoundCard;
	}

	public String getHasPay() {
		return hasPay;
	}

	public void setHasPay(String hasPay) {
		this.hasPay = hasPay;
	}

	
}
