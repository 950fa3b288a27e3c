/*
 * Keeps the ForgetPwActivity that asked for the code, while the network base class gets the
 * separate BaseActivity2 for its loading and error display.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

/**
 * Reply to the forgotten-password SMS code request; the base class hides the loading and reports
 * failures.
 */
class VerifyCodeCallback extends AppUtils.NetworkCallback {

	final ForgetPwActivity activity;

	VerifyCodeCallback(ForgetPwActivity forgetPwActivity, BaseActivity2 activity) {
		super(activity);
		this.activity = forgetPwActivity;
	}

	/**
	 * Adds nothing to the base success handling.
	 */
	@Override
	public void onSuccess(Object data, String message, String type) {
		super.onSuccess(data, message, type);
	}

}
