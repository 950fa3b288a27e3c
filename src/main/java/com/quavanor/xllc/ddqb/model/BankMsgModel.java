/*
 * Describes one bank card the user has bound, with its display name, logo, holder name and limits.
 * It extends BaseModel and is Serializable, so instances can be serialized.
 */
package com.quavanor.xllc.ddqb.model;

import com.quavanor.xllc.ddqb.server.BankLimit;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户已绑定的银行卡
 */
public class BankMsgModel extends BaseModel implements Serializable {

	private String bankName;//银行名称
	private String bankCardNum;//银行卡号(尾号)
	private String bankLogoUrl;//银行logo
	private String realName;//开户姓名
	/**
	 * One BankLimit entry per limit; the class has no setter or initializer for it, so it stays
	 * null unless filled from outside.
	 */
	private ArrayList<BankLimit> transLists;//银行卡限额

	public String getBankName() {
		return bankName;
	}

	public String getBankCardNum() {
		return bankCardNum;
	}

	public String getBankLogoUrl() {
		return bankLogoUrl;
	}

	public String getRealName() {
		return realName;
	}

	public ArrayList<BankLimit> getTransLists() {
		return transLists;
	}
}
