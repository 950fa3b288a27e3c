/*
 * Last step of the recharge chain. On success it toasts, closes the loading dialog and opens
 * RechargeSuccesAcitvity with the amount, card number and bank name, then finishes the input page.
 * Either error path only closes the dialog. It reaches the activity through two parent links,
 * RechargePublicKeyCallback and then RechargeTimestampCallback.
 */
package com.quavanor.xllc.ddqb.ui.recharge;

import android.content.Intent;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.ToastUtils;

/**
 * 
 * 充值的回调结果
 */
class RechargeResultCallback implements RequestCallback {

	final RechargePublicKeyCallback parent;

	RechargeResultCallback(RechargePublicKeyCallback parent) {
		this.parent = parent;
	}

	@Override
	public void requestSuccess(String code, String msg, String data) {
		ToastUtils.showShortToast(this.parent.parent.activity, "充值成功!");
		this.parent.parent.activity.getLoadingDialog(false).dismiss();

		Intent sucess = new Intent(this.parent.parent.activity, RechargeSuccesAcitvity.class);

		// RechargeSuccesAcitvity reads these extras back under the same keys; the amount is taken
		// from the field at response time.
		sucess.putExtra("money", this.parent.parent.activity.bankNumberInput.getText().toString());
		sucess.putExtra("bankCard", this.parent.parent.activity.bankMsgModel.getBankCardNum());
		sucess.putExtra("bank", this.parent.parent.activity.bankMsgModel.getBankName());

		// The success page is started before the input page finishes, so it replaces it.
		this.parent.parent.activity.startActivityWithAnim(sucess);
		this.parent.parent.activity.finishWithAnim();
	}

	@Override
	public void requestError(String code, String msg, String data) {
		this.parent.parent.activity.getLoadingDialog(false).dismiss();
	}

	@Override
	public void requestHttpError(HttpErrorInfo httpErrorInfo) {
		this.parent.parent.activity.getLoadingDialog(false).dismiss();
	}
}
