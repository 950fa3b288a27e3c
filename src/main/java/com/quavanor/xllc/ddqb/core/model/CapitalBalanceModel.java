/*
 * Carries two balance figures, total assets and available amount, kept as strings and exposed
 * through getters only.
 */
package com.quavanor.xllc.ddqb.core.model;

/**
 * 资金余额(capital/balance)
 */
public class CapitalBalanceModel {

	private String totalAmount;//总资产
	private String availableAmount;//可用余额

	public String getTotalAmount() {
		return totalAmount;
	}

	public String getAvailableAmount() {
		return availableAmount;
	}
}
