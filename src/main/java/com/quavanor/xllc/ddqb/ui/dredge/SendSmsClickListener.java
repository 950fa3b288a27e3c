/*
 * Once checkInput passes, requests an SMS verification code for the binding form. The request
 * sends the session's user id, IP and sp id together with the ID number, mobile, card number, bank
 * code and name, read directly from the form fields.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import android.view.View;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SendSmsClickListener implements View.OnClickListener {
	
	final BindingBankActivity activity;
	final SessionCache userSession;
	
	SendSmsClickListener(BindingBankActivity parent, SessionCache session) {
		activity = parent;
		userSession = session;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		if (activity.checkInput()) {
			// The button is disabled and grayed before the request so it cannot be tapped again
			// meanwhile. SmsSendCallback re-enables it on errors, and the countdown re-enables it
			// on success.
			activity.getVerCodeTv.setEnabled(false);
			activity.getVerCodeTv.setBackgroundResource(AppResources.drawable.button_gray_bg);
			activity.getLoadingDialog(true).show();
			
			activity.bankApi.getSms(
					userSession.getUserToken().getUserId(),
					userSession.getIp(),
					userSession.getSpId(),
					activity.cardNumberEt.getText().toString(),
					activity.phoneNumberEt.getText().toString(),
			        activity.bankNumberEt.getText().toString(),
					activity.selectedBank.getBankCode(),
			        activity.userNameEt.getText().toString(),
					new SmsSendCallback(this));

		}
	}
}
