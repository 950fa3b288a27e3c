/*
 * Turns the account-existence answer into the next step of the binding flow. A data value of
 * exactly "1" leads to retryEncryptKey, and any other value, null included, leads to
 * resendEncryptKey. Request errors and HTTP errors only close the loading dialog.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;

class AccountExistenceCallback implements RequestCallback {
	
	final AccountCheckKeyCallback parent;

	AccountExistenceCallback(AccountCheckKeyCallback p) {
		parent = p;
	}

	@Override
	public void requestSuccess(String code, String msg, String data) {

		if (data != null && data.equals("1")) {
			parent.activity.retryEncryptKey();
		} else {
			parent.activity.resendEncryptKey();
		}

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
