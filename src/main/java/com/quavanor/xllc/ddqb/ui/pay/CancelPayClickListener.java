/*
 * Handles taps on the checkout title bar's left button: the click is first reported to the event
 * tracer, then cancelPay notifies any registered listener and closes the screen.
 */
package com.quavanor.xllc.ddqb.ui.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 收银台取消订单、未完成支付/返回
 */
class CancelPayClickListener implements View.OnClickListener {
    final CheckStandActivity activity;

    CancelPayClickListener(CheckStandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.cancelPay();
    }
}
