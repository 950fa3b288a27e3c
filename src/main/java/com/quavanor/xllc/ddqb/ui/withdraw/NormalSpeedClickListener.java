/*
 * Click listener that records the click with NBSEventTrace, sets result code 2 for the normal
 * option and closes WithdrawToSpeedActivity, so the caller tells the options apart only by code.
 */
package com.quavanor.xllc.ddqb.ui.withdraw;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 选择普通提现，以结果码2返回
 */
class NormalSpeedClickListener implements View.OnClickListener {
    final WithdrawToSpeedActivity activity;

    NormalSpeedClickListener(WithdrawToSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.setResult(2);
        activity.finishWithAnim();
    }
}
