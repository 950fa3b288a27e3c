/*
 * Completes the save request from the first details screen. Every outcome ends publishDialog's
 * loading state. Success returns the house to the caller and finishes the screen.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;

class DetailsSaveCallback implements ApiCallback {
	final ActivityHousePublishInfoDetails owner;

	DetailsSaveCallback(ActivityHousePublishInfoDetails owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(Object result, String statusCode, String errorMsg) {
		this.handleFail((Void) result, statusCode, errorMsg);
	}

	@Override
	public void onError(VolleyError error) {
		owner.publishDialog.hideLoading();
		owner.showToast("");
	}

	public void handleSuccess(Void v, String statusCode, String errorMsg) {
		owner.publishDialog.hideLoading();
		owner.showToast("");
		Intent intent = new Intent();
		intent.putExtra("house", owner.house);
		// Setting the result before finish lets the caller receive the house under "house" with
		// RESULT_OK.
		owner.setResult(Activity.RESULT_OK, intent);
		owner.finish();
	}

	public void handleFail(Void v, String statusCode, String errorMsg) {
		owner.publishDialog.hideLoading();
		// Failure replies show the server's message, while transport errors show a fixed toast.
		owner.showToast(errorMsg);
	}

	@Override
	public void onSuccess(Object result, String statusCode, String errorMsg) {
		this.handleSuccess((Void) result, statusCode, errorMsg);
	}

}
