/*
 * ApiCallback that ignores every outcome. LoginSuccessCallback passes it to the device-info
 * upload, so that request's success, failure and error need no handling.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;

class EmptyCallback implements ApiCallback {
	final LoginSuccessCallback	fragment;

	EmptyCallback(
			LoginSuccessCallback loginSuccessCallback) {
		this.fragment = loginSuccessCallback;
	}

	@Override
	public void onSuccess(Object data, String message, String type) {
		
	}

	@Override
	public void onFailure(Object data, String message, String type) {
		
	}

	@Override
	public void onError(VolleyError error) {
		
	}
}
