/*
 * Confirm button handler for the success page: it reports the click to NBSEventTrace and then
 * closes the page with finishWithAnim.
 */
package com.quavanor.xllc.ddqb.ui.recharge;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 充值成功页确认按钮的点击事件监听
 */
class RechargeSuccessClickListener implements View.OnClickListener {

	final RechargeSuccesAcitvity activity;

	RechargeSuccessClickListener(RechargeSuccesAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.finishWithAnim();
	}

}
