/*
 * Success handler for saving the house tags. After the shared NetworkCallback handling, it returns
 * the house to the calling screen and closes ActivityHousePublishHouseTag.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.app.Activity;
import android.content.Intent;

import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.vo.SellHouseVo;

class HouseSaveCallback extends AppUtils.NetworkCallback {
	final ActivityHousePublishHouseTag owner;
	final SellHouseVo house;

	HouseSaveCallback(ActivityHousePublishHouseTag owner,
			BaseActivity2 activity2, SellHouseVo vo) {
		super(activity2);
		this.owner = owner;
		this.house = vo;
	}

	@Override
	public void onSuccess(Object result, String statusCode, String errorMsg) {
		// Base handling runs first, then the result is set before finish so the caller receives
		// the house under "intent_data".
		super.onSuccess(result, statusCode, errorMsg);
		owner.setResult(Activity.RESULT_OK,
				new Intent().putExtra("intent_data", house));
		owner.finish();
	}
}
