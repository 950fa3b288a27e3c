/*
 * Handles a click on the result page: it records the click with the monitoring agent, then runs
 * prepareFinish before finishWithAnim to close the page.
 */
package com.quavanor.xllc.ddqb.ui.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PayResultDoneListener implements View.OnClickListener {
    final PayResultActivity activity;

    PayResultDoneListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.prepareFinish();
        this.activity.finishWithAnim();
    }
}
