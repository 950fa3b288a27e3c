/*
 * Completes pay-password setup. On success it shows a toast, opens BindingBankActivity and
 * finishes the current activity, which it reaches through PayPassKeyCallback and that callback's
 * TimestampCallback owner. Request errors and HTTP errors only close the loading dialog.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import android.content.Intent;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.ToastUtils;

class PayPassSetCallback implements RequestCallback {
	
	final PayPassKeyCallback parent;

	PayPassSetCallback(PayPassKeyCallback p) {
		parent = p;
	}

	@Override
	public void requestSuccess(String code, String msg, String data) {
		ToastUtils.showShortToast(parent.owner.parentListener.activity, "密码设置成功");
		Intent intent = new Intent(parent.owner.parentListener.activity, BindingBankActivity.class);
		parent.owner.parentListener.activity.startActivityWithAnim(intent);
		parent.owner.parentListener.activity.finishWithAnim();
		parent.owner.parentListener.activity.getLoadingDialog(true).dismiss();
	}

	@Override
	public void requestError(String code, String msg, String data) {
		parent.owner.parentListener.activity.getLoadingDialog(true).dismiss();
	}

	@Override
	public void requestHttpError(HttpErrorInfo httpErrorInfo) {
		parent.owner.parentListener.activity.getLoadingDialog(true).dismiss();
	}

}
