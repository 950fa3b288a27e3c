/*
 * Handles the hotline response for MyFragment. After the base NetworkCallback's success handling
 * runs, it stores the buyer hotline as the fragment's phoneNumber and shows it in phoneNumText. It
 * then writes the buyer and seller hotlines into the application's user account and session key,
 * and BuyerHotLineDialog later dials the stored number.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.vo.HotLineVo;

class HotLineCallback extends AppUtils.NetworkCallback {
	
	final MyFragment fragment;
	
	HotLineCallback(MyFragment fragment, BaseActivity2 activity){
		super(activity);
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(Object response, String tag, String msg) {
		handleHotLines((HotLineVo) response, tag, msg);
	}
	
	public void handleHotLines(HotLineVo vo, String tag, String msg) {
		super.onSuccess(vo, tag, msg);
		fragment.phoneNumber = vo.getBuyerHotLine();
		fragment.phoneNumText.setText(fragment.phoneNumber);
		CustomerApplication.getInstance().setUserAccount(vo.getBuyerHotLine());
		CustomerApplication.getInstance().setSessionKey(vo.getSellerHotLine());
	}
	
}
