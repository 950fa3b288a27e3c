/*
 * Asks for confirmation before reporting the buyer as an agent. A click builds an IosAlertDialog,
 * tagged call_alert, whose positive button runs ReportConfirmClickListener. That listener calls
 * requestBuyerAction. The negative button has no listener, so choosing it sends nothing.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.dialog.IosAlertDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReportAgentClickListener implements View.OnClickListener {

    ReportAgentClickListener(final SellerBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        final IosAlertDialog dialog = new IosAlertDialog.AlertBuilder(activity.getBaseContext())
                .setMessage("您确认举报该买家为经纪人")
                .setPositiveButton("确认举报", -894940,
                                new ReportConfirmClickListener(this))
                .setNegativeButton("点错了", -13421773, null)
                .create();
        dialog.show(activity.getSupportFragmentManager(), "call_alert");
    }

    final SellerBookingDetailsActivity activity;
}
