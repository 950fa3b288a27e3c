/*
 * Bridges the password dialog back to the activity: the entered password string goes to
 * startRecharge, which begins the timestamp, key and recharge request chain.
 */
package com.quavanor.xllc.ddqb.ui.recharge;

import com.quavanor.xllc.ddqb.ui.pay2.EditSuccessListener;

/**
 * 
 * 充值确认事件监听器
 */
class RechargeConfirmListener implements EditSuccessListener {

	final RechargeClickListener	listener;

	RechargeConfirmListener(RechargeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void editSucess(String inputString) {
		this.listener.activity.startRecharge(inputString);
	}
}
