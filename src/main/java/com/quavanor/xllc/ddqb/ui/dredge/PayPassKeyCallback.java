/*
 * Sets the pay password once a public key arrives. It stores the key in SessionCache, builds a hex
 * SHA-1 digest of the activity's secondPassword followed by the user id, and sends that digest
 * with the constructor's password through bankApi.paypass, with PayPassSetCallback handling the
 * result. A null or empty key shows a server-error toast. Request errors and HTTP errors only
 * close the loading dialog.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

class PayPassKeyCallback implements RequestCallback {
	
    /**
     * This class passes the password to paypass without changing it.
     */
    final String password;
    final TimestampCallback owner;

	PayPassKeyCallback(TimestampCallback parent, String pwd ) {
        owner = parent;
        password = pwd;
	}

	@Override
	public void requestSuccess(String code, String msg, String data) {

		String key = CommonUtils.parseJson(data, "publicKey");

		if (key != null && key.length() != 0) {
			SessionCache.getInstance().setPublicKey(key);

			// The user id is appended with no separator, so a secondPassword of "abc" and a user
			// id of "42" give the text "abc42".
			String nameAndSalt = owner.parentListener.activity.secondPassword + owner.userSession.getUserToken().getUserId();
			// DigestUtils.sha returns the 20-byte SHA-1 digest, so encName has 40 lowercase hex
			// characters.
			String encName = new String(Hex.encodeHex(DigestUtils.sha(nameAndSalt)));

			try {
				owner.parentListener.activity.bankApi.paypass(owner.userSession.getUserToken().getUserId(), encName, password
						, owner.userSession.getIp(), owner.userSession.getSpId(), new PayPassSetCallback(this));
			} catch (Exception e) {
				// An exception from sending the pay-password request is printed and not handled
				// further.
				e.printStackTrace();
			}
		} else {
			owner.parentListener.activity.getLoadingDialog(true).dismiss();
			ToastUtils.showShortToast(owner.parentListener.activity, AppResources.string.http_error_server);
		}

	}

	@Override
	public void requestError(String code, String msg, String data) {
		owner.parentListener.activity.getLoadingDialog(true).dismiss();
	}

	@Override
	public void requestHttpError(HttpErrorInfo httpErrorInfo) {
		owner.parentListener.activity.getLoadingDialog(true).dismiss();
	}

}
