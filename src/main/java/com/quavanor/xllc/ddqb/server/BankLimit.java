/*
 * Bean for a bank's transaction limit per channel and trade type, pairing Integer keys with the
 * per-transaction and per-day maximums kept as Strings.
 */
package com.quavanor.xllc.ddqb.server;

/**
 * 银行卡限额
 */
public class BankLimit {

	
	/**
	 * Boxed Integer, so it can be null; BankCardInfo keeps its bank code as a String, so matching
	 * the two needs a conversion.
	 */
	private Integer bankCode;//银行卡代码
	private Integer channelId;//渠道号
	private Integer transType;//交易方式
	private String maxQuantity;//单笔最高限额
	private String maxDay;//日最高限额
	
	public Integer getBankCode() {
		return bankCode;
	}
	public void setBankCode(Integer bankCode) {
		this.bankCode = bankCode;
	}
	public Integer getChannelId() {
		return channelId;
	}
	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}
	public Integer getTransType() {
		return transType;
	}
	public void setTransType(Integer transType) {
		this.transType = transType;
	}
	public String getMaxQuantity() {
		return maxQuantity;
	}
	public void setMaxQuantity(String maxQuantity) {
		this.maxQuantity = maxQuantity;
	}
	public String getMaxDay() {
		return maxDay;
	}
	public void setMaxDay(String maxDay) {
		this.maxDay = maxDay;
	}
	
	
	
	
	
	
}
