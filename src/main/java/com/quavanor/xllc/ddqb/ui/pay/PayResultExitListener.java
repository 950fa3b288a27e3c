/*
 * Handles the exit click on the result page: after tracing the click, it picks a branch by the
 * activity's result code.
 */
package com.quavanor.xllc.ddqb.ui.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PayResultExitListener implements View.OnClickListener {
    final PayResultActivity activity;

    PayResultExitListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Each branch, including the fallback for any other or null code, calls prepareFinish then
        // finishWithAnim, so exiting behaves alike for every result.
        if("0".equals(this.activity.result)) {
            this.activity.prepareFinish();
            this.activity.finishWithAnim();
        } else if("1".equals(this.activity.result)) {
            this.activity.prepareFinish();
            this.activity.finishWithAnim();
        } else if("2".equals(this.activity.result)) {
            this.activity.prepareFinish();
            this.activity.finishWithAnim();
        } else {
            this.activity.prepareFinish();
            this.activity.finishWithAnim();
        }
    }
}
