/*
 * NetworkCallback for LoginActivity that adds no behaviour of its own. onSuccess only forwards to
 * the base handler, which was given the BaseActivity2 passed to the constructor.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

class LoginFailCallback extends AppUtils.NetworkCallback {

	final LoginActivity activity;

	LoginFailCallback(LoginActivity loginActivity, BaseActivity2 activity) {
		super(activity);
		this.activity = loginActivity;
	}

	@Override
	public void onSuccess(Object data, String message, String type) {
		super.onSuccess(data, message, type);
	}

}
