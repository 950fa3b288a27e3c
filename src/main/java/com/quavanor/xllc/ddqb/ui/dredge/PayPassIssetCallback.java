/*
 * Routes the user onward from DreadeHomeActivity according to the answer of the pay-password
 * check.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import android.content.Intent;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.CommonUtils;

class PayPassIssetCallback implements RequestCallback {
	
	final  PayPassCheckClickListener parent;
	
	PayPassIssetCallback(PayPassCheckClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void requestSuccess(String code, String msg, String data) {

		String result = CommonUtils.parseJson(data, "result");
		Intent intent;
		// A "result" field of exactly "1" leads to BindingBankActivity. A missing field or any
		// other value leads to BankPassWordActivity.
		if (result != null && result.equals("1")) {
			intent = new Intent(parent.activity, BindingBankActivity.class);
		} else {
			intent = new Intent(parent.activity, BankPassWordActivity.class);
		}

		parent.activity.getLoadingDialog(true).dismiss();
		parent.activity.startActivityWithAnim(intent);
		// The home screen is finished after the next screen starts, so Back does not return to it.
		// On error the user stays on the home screen with the dialog closed.
		parent.activity.finish();
	}

	@Override
	public void requestError(String code, String msg, String data) {
		parent.activity.getLoadingDialog(true).dismiss();
	}

	@Override
	public void requestHttpError(HttpErrorInfo httpErrorInfo) {
		parent.activity.getLoadingDialog(true).dismiss();
	}

}
