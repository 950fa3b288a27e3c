/*
 * Serializable record of one account transaction that stores raw numeric type and state codes and
 * turns them into Chinese labels on demand. The two convert methods read only their argument, not
 * the fields, so callers pass getTransType() or getTransState() themselves.
 */
package com.quavanor.xllc.ddqb.model;

import java.io.Serializable;

public class TransactionRecord extends BaseModel implements Serializable {

	private String transId;
	private Integer accountId;//用户编号
	private String accountName;
	private String amount;
	private String tradeTime;
	//交易类型：1：充值；2：提现；3：消费；4：退款
	private int transType;
	 //交易状态：0：交易成功；1：交易失败；2：正在处理中
	private int transState;

	public String getTransId() {
		return transId;
	}

	public void setTransId(String transId) {
		this.transId = transId;
	}

	public Integer getAccountId() {
		return accountId;
	}

	public void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public int getTransType() {
		return transType;
	}

	public void setTransType(int transType) {
		this.transType = transType;
	}

	public int getTransState() {
		return transState;
	}

	public void setTransState(int transState) {
		this.transState = transState;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	/**
	 * 将transType转化为汉字
	 * 
	 * @param transType
	 */
	public String convertTransType(int transType) {
		// Codes 1 to 4 map to labels; any other code, including the field's default 0, leaves
		// result null, e.g. convertTransType(2) gives "提现" while convertTransType(5) gives null.
		String result = null;
		switch (transType) {
		case 1:
			result = "充值";
			break;
		case 2:
			result = "提现";
			break;
		case 3:
			result = "消费";
			break;
		case 4:
			result = "退款";
			break;
		}
		return result;
	}

	/**
	 * 将transstate转化为汉字
	 * 
	 * @param transState
	 */
	public String convertTransState(int transState) {
		// Codes 0 to 2 map to labels and others return null; because the int field starts at 0,
		// the state of a record never set converts to "交易成功".
		String result = null;
		switch (transState) {
		case 0:
			result = "交易成功";
			break;
		case 1:
			result = "交易失败";
			break;
		case 2:
			result = "正在处理中";
			break;
		}
		return result;
	}

}
