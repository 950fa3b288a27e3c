/*
 * Handles the reply that carries a public key, stores that key on the activity's session, then
 * asks whether the user's account exists and hands itself to AccountExistenceCallback so the next
 * step can reach the same activity. A null or empty key stops the flow with a server-error toast.
 * Request errors and HTTP errors only close the loading dialog.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;

class AccountCheckKeyCallback implements RequestCallback {
	
	final BindingBankActivity activity;
	
	AccountCheckKeyCallback(BindingBankActivity parent) {
		activity = parent;
	}

	@Override
	public void requestSuccess(String code, String msg, String data) {

		// The key comes from the "publicKey" field of the JSON data, and both null and an empty
		// value count as failure below.
		String key = CommonUtils.parseJson(data, "publicKey");

		if (key != null && key.length() != 0) {
			activity.userSession.setPublicKey(key);

			try {
				activity.bankApi.accountExistence(activity.userSession.getUserToken().getUserId(),
						activity.userSession.getIp(), activity.userSession.getSpId(),
						new AccountExistenceCallback(this));
			} catch (Exception e) {
				// An exception from building or sending the existence request is printed and not
				// handled further.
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
