/*
 * Serializable bank-card description inheriting from BaseModel, holding name, code, amount,
 * opening mode and logo path as Strings with plain getters and setters and no validation.
 */
package com.quavanor.xllc.ddqb.model;

import java.io.Serializable;

public class BankCardInfo extends BaseModel implements Serializable {

	private String bankName;
	private String bankCode;
	/**
	 * The amount stays as text and is null until set, so callers must parse it themselves before
	 * doing any arithmetic.
	 */
	private String transAmount;

	//开通方式
	private String openMode;

	private String logoPath;

	public String getLogoPath() {
		return logoPath;
	}

	public void setLogoPath(String logoPath) {
		this.logoPath = logoPath;
	}

	public String getTransAmount() {
		return transAmount;
	}

	public void setTransAmount(String transAmount) {
		this.transAmount = transAmount;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getOpenMode() {
		return openMode;
	}

	public void setOpenMode(String openMode) {
		this.openMode = openMode;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

}
