/*
 * Click listener for the withdraw-success page that records the click with NBSEventTrace and then
 * closes the page with its exit animation.
 */
package com.quavanor.xllc.ddqb.ui.withdraw;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 提现成功页确认，返回
 */
class BackClickListener implements View.OnClickListener {
    final WithdrawSuccesActivity activity;

    BackClickListener(WithdrawSuccesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finishWithAnim();
    }
}
