/*
 * Completes a successful card binding: it refreshes the activity's binding data through
 * getBindingBank(null), closes the dialog, shows a success toast and replaces the form with
 * BindingBankSucActivity. Request errors and HTTP errors only close the loading dialog.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import android.content.Intent;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.ToastUtils;

class BindBankCallback implements RequestCallback {
	
	final BankPostKeyCallback parent;

	BindBankCallback(BankPostKeyCallback p) {
		parent = p;
	}

	@Override
	public void requestSuccess(String code, String msg, String data) {
		parent.activity.getBindingBank(null);
		parent.activity.getLoadingDialog(true).dismiss();
		ToastUtils.showShortToast(parent.activity, "绑定银行卡成功");
		Intent intent = new Intent(parent.activity, BindingBankSucActivity.class);
		// Only the last four digits of the card number are passed on, taken from index length-4 to
		// length. For example, "6222021234567890" gives "7890".
		intent.putExtra("bankCardNum", parent.activity.bindingManager.getBankCardNum().substring(
				parent.activity.bindingManager.getBankCardNum().length() - 4, parent.activity.bindingManager.getBankCardNum().length()));
		intent.putExtra("bank", parent.activity.selectedBank.getBankName());
		// The success screen starts before the form finishes, so it takes the form's place and
		// Back does not return to the form.
		parent.activity.startActivityWithAnim(intent);
		parent.activity.finishWithAnim();
	}

	@Override
	public void requestError(String code, String msg, String data) {
		parent.activity.getLoadingDialog(true).dismiss();
	}

	@Override
	public void requestHttpError(HttpErrorInfo httpErrorInfo) {
		parent.activity.getLoadingDialog(true).dismiss();
	}

}
