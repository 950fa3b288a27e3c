/*
 * Stores the public key from the reply on the activity's session and then opens an account through
 * bankApi.account, with OpenAccountCallback handling the result. The request sends the session's
 * user id, IP and sp id together with the ID number and mobile held in bindingManager. A null or
 * empty key ends the flow with a server-error toast. Request errors and HTTP errors only close the
 * loading dialog.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;

class OpenAccountKeyCallback implements RequestCallback {
	

	final  BindingBankActivity activity;
	
	OpenAccountKeyCallback(BindingBankActivity parent) {
		activity = parent;
	}

	@Override
	public void requestSuccess(String code, String msg, String data) {

		String key = CommonUtils.parseJson(data, "publicKey");

		if (key != null && key.length() != 0) {
			activity.userSession.setPublicKey(key);

			try {
				// Relies on bindingManager having been filled from the form before this request is
				// sent.
				activity.bankApi.account(activity.userSession.getUserToken().getUserId(), activity.bindingManager.getIdNum(),
						activity.bindingManager.getMobile(), activity.userSession.getIp(),
						activity.userSession.getSpId(), new OpenAccountCallback(this));
			} catch (Exception e) {
				// An exception from sending the account request is printed and not handled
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
