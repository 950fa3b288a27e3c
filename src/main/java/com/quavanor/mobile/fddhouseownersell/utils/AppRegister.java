/*
 * Broadcast receiver that, on any broadcast it is registered for, registers the app with the
 * WeChat SDK under a fixed app ID.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		WXAPIFactory.createWXAPI(context, null).registerApp("YOUR_WECHAT_APP_ID");
	}
}
