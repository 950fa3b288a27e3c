/*
 * Finishes the save request from the second details screen. Every outcome hides the loading
 * indicator and shows a toast. On success, the edited house goes back to the caller, a broadcast
 * announces it, and the screen closes.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;

class Details2SaveCallback implements ApiCallback {
	final ActivityHousePublishInfoDetails2 owner;

	Details2SaveCallback(ActivityHousePublishInfoDetails2 owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(Object result, String statusCode, String errorMsg) {
		this.handleFail((Void) result, statusCode, errorMsg);
	}

	@Override
	public void onError(VolleyError error) {
		owner.loadingController.hideLoading();
		owner.showToast("");
	}

	public void handleSuccess(Void v, String statusCode, String errorMsg) {
		owner.loadingController.hideLoading();
		owner.showToast("");
		// The caller reads the edited house object from the "house" extra.
		Intent intent = new Intent();
		intent.putExtra("house", owner.house);
		owner.setResult(Activity.RESULT_OK, intent);
		// Receivers of this action get the house id as an int, and intValue needs a non-null id.
		Intent intent2 = new Intent(
				"activity_house_publish_main_house_id");
		intent2.putExtra("houseId", owner.house.getHouseId().intValue());
		owner.sendBroadcast(intent2);
		owner.finish();
	}

	public void handleFail(Void v, String statusCode, String errorMsg) {
		owner.loadingController.hideLoading();
		owner.showToast(errorMsg);
	}

	@Override
	public void onSuccess(Object result, String statusCode, String errorMsg) {
		this.handleSuccess((Void) result, statusCode, errorMsg);
	}

}
