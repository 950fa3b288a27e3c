/*
 * Handles a click on the pay-way screen: it traces the click with the monitoring agent, then calls
 * prepareFinish before finishWithAnim to close the activity.
 */
package com.quavanor.xllc.ddqb.ui.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectPayWayActionListener implements View.OnClickListener {
    final SelectPayWayActivity activity;

    SelectPayWayActionListener(SelectPayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.prepareFinish();
        this.activity.finishWithAnim();
    }
}
