/*
 * Cancel handler for the share dialog: for house shares (shareType 1) it logs the share-type
 * analytics event with type "5" before dismissing.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

class ShareCancelListener implements View.OnClickListener
{

	ShareCancelListener(ShareDialog shareDialog)
	{
		super();
		this.shareDialog = shareDialog;
	}

	public void onClick(View v) 
	{
		NBSEventTrace.onClickEvent(v);
		if (this.shareDialog.shareType == 1)
		{
			MobclickAgent.onEvent(this.shareDialog.context, "房源详情_分享类型", Toolkit.buildParamMap(new String[]{"type", "5"}));
		}
		this.shareDialog.dismiss();
	}

	final ShareDialog shareDialog;

}
