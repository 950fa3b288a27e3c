/*
 * Loads the tag list for the house-tag screen and stores it in the owner's directions field.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import java.util.List;

import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

class HouseTagCallback extends AppUtils.NetworkCallback {
	final ActivityHousePublishHouseTag owner;

	HouseTagCallback(ActivityHousePublishHouseTag owner,
			BaseActivity2 activity2) {
		super(activity2);
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object result, String statusCode, String errorMsg) {
		// This is an unchecked cast, and the reply is expected to be a list of strings.
		this.handleSuccess((List<String>) result, statusCode, errorMsg);
	}

	public void handleSuccess(List<String> result, String statusCode, String errorMsg) {
		// Base success handling runs before the list replaces directions.
		super.onSuccess(result, statusCode, errorMsg);
		owner.directions = result;
	}
}
