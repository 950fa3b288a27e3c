/*
 * Asks the user to confirm removing an order before anything is deleted.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.dialog.IosAlertDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

class DeleteOrderClickListener implements View.OnClickListener {
    final BuyerBookingDetailsActivity activity;

    DeleteOrderClickListener(BuyerBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The tap is logged to both the trace agent and analytics before the dialog appears.
        MobclickAgent.onEvent(this.activity.getActivity2(), "预约详情_移除订单");
        // Cancel has no listener, so it triggers nothing here; confirm hands off to
        // DeleteOrderConfirmClickListener, which cancels the appointment through the activity.
        new IosAlertDialog.AlertBuilder(this.activity.getBaseContext()).setMessage("订单移除后就不能恢复啦").setNegativeButton("取消", -13421773, null).setPositiveButton("确定移除", -894940, new DeleteOrderConfirmClickListener(this)).create().show(this.activity.getSupportFragmentManager(), "delete");
    }
}
