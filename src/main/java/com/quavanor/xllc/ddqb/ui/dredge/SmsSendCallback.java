/*
 * Reacts to the SMS request: on success it starts the resend countdown, and on failure it makes
 * the button usable again.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.ToastUtils;

class SmsSendCallback implements RequestCallback {

	final SendSmsClickListener parent;
	
	SmsSendCallback(SendSmsClickListener p) {
		parent = p;
	}
	
	@Override
	public void requestSuccess(String o1, String o2, String o3) {
		// A new CountdownTask starts on the activity's timer at 90 seconds, with no delay and a
		// 1000 ms period, so the label changes at once and then every second.
		parent.activity.countDownTask = new CountdownTask(this);
        parent.activity.countdownSeconds = 90;
		parent.activity.timer.schedule(parent.activity.countDownTask, 0, 1000);
		
		ToastUtils.showShortToast(parent.activity, "获取验证码成功");
		parent.activity.getLoadingDialog(true).dismiss();
		
	}

	@Override
	public void requestError(String o1, String o2, String o3) {
		
		// On either failure the dialog closes and the resend button is restored, because no
		// countdown was started to do so.
		parent.activity.getLoadingDialog(true).dismiss();
		parent.activity.getVerCodeTv.setEnabled(true);
		parent.activity.getVerCodeTv.setBackgroundResource(AppResources.drawable.button_white_bg);
		
	}

	@Override
	public void requestHttpError(HttpErrorInfo httpErrorInfo) {
		parent.activity.getLoadingDialog(true).dismiss();
		parent.activity.getVerCodeTv.setEnabled(true);
		parent.activity.getVerCodeTv.setBackgroundResource(AppResources.drawable.button_white_bg);
	}
}
