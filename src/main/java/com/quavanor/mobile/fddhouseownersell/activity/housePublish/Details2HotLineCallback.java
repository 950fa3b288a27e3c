/*
 * Receives the hot-line lookup for the second details screen. It stores the seller number as the
 * application session key and the buyer number as the user account, where the call dialogs read
 * them.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.vo.HotLineVo;

class Details2HotLineCallback implements ApiCallback {
	final ActivityHousePublishInfoDetails2 owner;

	Details2HotLineCallback(ActivityHousePublishInfoDetails2 owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(Object result, String statusCode, String errorMsg) {
		this.handleFail((HotLineVo) result, statusCode, errorMsg);
	}

	/**
	 * Transport errors and failure replies leave the stored numbers unchanged.
	 */
	@Override
	public void onError(VolleyError error) {

	}

	public void handleSuccess(HotLineVo v, String statusCode, String errorMsg) {
		// The seller number set here is the one Details2CallDialog dials.
		CustomerApplication.getInstance().setSessionKey(v.getSellerHotLine());
		CustomerApplication.getInstance().setUserAccount(v.getBuyerHotLine());

	}

	public void handleFail(HotLineVo v, String statusCode, String errorMsg) {

	}

	@Override
	public void onSuccess(Object result, String statusCode, String errorMsg) {
		this.handleSuccess((HotLineVo) result, statusCode, errorMsg);
	}

}
