/*
 * Receives the hotline reply for MainTabActivity. On success it stores the seller hotline through
 * setSessionKey and the buyer hotline through setUserAccount on the CustomerApplication singleton.
 * Failures and network errors leave the stored values unchanged.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.vo.HotLineVo;

class HotLineCallback implements ApiCallback {
	final MainTabActivity	activity;

	HotLineCallback(MainTabActivity mainTabActivity) {
		this.activity = mainTabActivity;
	}

	@Override
	public void onFailure(Object data, String message, String type) {
		handleHotLineSuccess((HotLineVo)data, message, type);
	}

	@Override
	public void onSuccess(Object data, String message, String type) {
		saveHotLines((HotLineVo)data, message, type);
	}

	public void saveHotLines(HotLineVo data, String message, String type) {
		CustomerApplication.getInstance().setSessionKey(
				data.getSellerHotLine());
		CustomerApplication.getInstance().setUserAccount(
				data.getBuyerHotLine());
	}

	/**
	 * Runs on onFailure and has no effect.
	 */
	public void handleHotLineSuccess(HotLineVo data, String message, String type) {

	}

	@Override
	public void onError(VolleyError error) {
	}
	
}
