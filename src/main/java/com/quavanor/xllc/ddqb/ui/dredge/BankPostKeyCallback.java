/*
 * Stores the public key from the reply on the activity's session and then submits the binding data
 * held in bindingManager through bankPost, with BindBankCallback handling the result. A null or
 * empty key ends the flow with a server-error toast. Request errors and HTTP errors only close the
 * loading dialog.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;

class BankPostKeyCallback implements RequestCallback {
	
	final BindingBankActivity activity;

	BankPostKeyCallback(BindingBankActivity parent) {
		activity = parent;
	}
	
	@Override
	public void requestSuccess(String code, String msg, String data) {

		String key = CommonUtils.parseJson(data, "publicKey");

		if (key != null && key.length() != 0) {
			activity.userSession.setPublicKey(key);

			try {
				activity.bankApi.bankPost(activity.bindingManager, new BindBankCallback(this));
			} catch (Exception e) {
				// An exception from sending the binding request is printed and not handled
				// further.
				e.printStackTrace();
			}
		} else {
			activity.getLoadingDialog(true).dismiss();
			ToastUtils.showShortToast(activity, AppResources.string.http_error_server);
		}

	}

	@Override
	public void requestError(String code, String msg, String data) {
		activity.getLoadingDialog(true).dismiss();
	}

	@Override
	public void requestHttpError(HttpErrorInfo httpErrorInfo) {
		activity.getLoadingDialog(true).dismiss();
	}

}
