/*
 * Handles the next button on the recharge page. It refuses to continue without loaded bank card
 * data or an entered amount. Otherwise it opens a PasswordDialog showing the card, amount and
 * bank, and the dialog's confirmation reaches RechargeConfirmListener.
 */
package com.quavanor.xllc.ddqb.ui.recharge;

import android.text.TextUtils;
import android.view.View;

import com.quavanor.xllc.ddqb.util.ToastUtils;
import com.quavanor.xllc.ddqb.views.PasswordDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 充值点击事件监听
 */
class RechargeClickListener implements android.view.View.OnClickListener {

	final RechargeSelectAcitvity activity;

	RechargeClickListener(RechargeSelectAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// bankMsgModel stays null when the activity found no cached bank list, so it is checked
		// before the amount.
		if (this.activity.bankMsgModel == null ) {
			ToastUtils.showShortToast(activity, "银行卡信息获取失败，请刷新当前界面");
		} else if (TextUtils.isEmpty(this.activity.bankNumberInput.getText()) ) {
			ToastUtils.showShortToast(activity, "请先输入充值金额");
		} else {
			// Integer.parseInt re-renders the amount for display, e.g. "0050" is shown as "50".
			new PasswordDialog(activity, 
							   this.activity.bankMsgModel.getBankCardNum(),
							   "" + Integer.parseInt(this.activity.bankNumberInput.getText().toString()), 
							   this.activity.bankMsgModel.getBankName(), 
							   "充值",
							   new RechargeConfirmListener(this)).show();
		}
	}

}
