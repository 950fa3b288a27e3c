/*
 * When the bind button is clicked, copies the binding form into the activity's bindingManager and
 * then starts the key request with requestEncryptKey. It runs only when checkInput passes and an
 * SMS code has been entered. The user id and IP come from the SessionCache singleton, and the bank
 * code comes from the bank chosen on the select screen.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import android.text.TextUtils;
import android.view.View;

import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.util.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BindCardClickListener implements View.OnClickListener {
	
	final BindingBankActivity activity;

	BindCardClickListener(BindingBankActivity parent) {
		activity = parent;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		if (activity.checkInput()) {
			// An empty verification code shakes that field and shows its hint instead of sending.
			// checkInput has already checked the other fields.
			if (TextUtils.isEmpty(activity.verificationCodeEt.getText())) {
				ToastUtils.viewShake(activity.verificationCodeEt,
						activity.verificationCodeEt.getHint().toString());
				return;
			}

			activity.bindingManager.setUserId(SessionCache.getInstance()
					.getUserToken().getUserId());

			activity.bindingManager.setBankCardNum(activity.bankNumberEt
					.getText().toString());
			activity.bindingManager.setRealName(activity.userNameEt.getText()
					.toString());
			activity.bindingManager.setIdNum(activity.cardNumberEt.getText()
					.toString());
			activity.bindingManager.setMobile(activity.phoneNumberEt.getText()
					.toString());
			activity.bindingManager
					.setSmsCode(activity.verificationCodeEt.getText()
							.toString());
			activity.bindingManager.setIp(SessionCache.getInstance().getIp());
			// 保存所选银行的代码
			activity.bindingManager.setBankCode(activity.selectedBank
					.getBankCode());
			// bindingManager must be fully filled before this call, because later callbacks read
			// the card number, ID number and mobile from it.
			activity.requestEncryptKey();
		}

	}

}
