/*
 * Debug callback for MainTabActivity requests. Each outcome first runs the matching
 * Toolkit.EmptyApiCallback handler, then logs a fixed message under the DEBUG tag naming the
 * outcome (onFail, onError or onResponse). All three messages go through Logger.error.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

class LoggingCallback extends Toolkit.EmptyApiCallback {
	final MainTabActivity	activity;

	LoggingCallback(
			MainTabActivity mainTabActivity) {
		this.activity = mainTabActivity;
	}

	@Override
	public void onFailure(Object data, String message, String type) {
		super.onFailure(data, message, type);
		Logger.error("DEBUG", "onFail");
	}
	
	@Override
	public void onError(VolleyError error) {
		super.onError(error);
		Logger.error("DEBUG", "onError");
	}
	
	@Override
	public void onSuccess(Object data, String message, String type) {
		super.onSuccess(data, message, type);
		Logger.error("DEBUG", "onResponse");
	}
}
