/*
 * The positive-button handler of the report dialog. It reaches SellerBookingDetailsActivity
 * through the ReportAgentClickListener that created it and calls requestBuyerAction.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReportConfirmClickListener implements View.OnClickListener {
    ReportConfirmClickListener(final ReportAgentClickListener outer) {this.outer = outer;}
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        outer.activity.requestBuyerAction();
    }

    final ReportAgentClickListener outer;
}
