/*
 * Click listener that records the click with NBSEventTrace, sets result code 1 for the fast option
 * and closes WithdrawToSpeedActivity.
 */
package com.quavanor.xllc.ddqb.ui.withdraw;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 选择快速提现，以结果码1返回
 */
class FastSpeedClickListener implements View.OnClickListener {
    final WithdrawToSpeedActivity activity;

    FastSpeedClickListener(WithdrawToSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.setResult(1);
        activity.finishWithAnim();
    }
}
