/*
 * Records in AppPrefs whether the seller-house list for MainTabActivity came back empty. Only a
 * successful reply with a null or empty list sets the flag to true. A non-empty reply, a failure
 * and a network error all set it to false.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.AppPrefs;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.vo.SellerHouse;

import java.util.List;

class SellerHouseCallback implements ApiCallback {

	final MainTabActivity activity;

	SellerHouseCallback(MainTabActivity mainTabActivity) {
		this.activity = mainTabActivity;
	}

	@Override
	public void onFailure(Object data, String message, String type) {
		handleSellerHousesLoaded((List<SellerHouse>) data, message, type);
	}

	@Override
	public void onSuccess(Object data, String message, String type) {
		handleSellerHouses((List<SellerHouse>) data, message, type);
	}

	public void handleSellerHouses(List<SellerHouse> data, String message,
			String type) {
		// Example: an empty list sets true, and a list with one house sets false.
		if (data == null || data.size() == 0) {
			AppPrefs.setSellEmpty(true);
		} else{
			AppPrefs.setSellEmpty(false);
		}
	}

	public void handleSellerHousesLoaded(List<SellerHouse> data, String message,
			String type) {
		AppPrefs.setSellEmpty(false);
	}

	@Override
	public void onError(VolleyError error) {
		AppPrefs.setSellEmpty(false);
	}
}
