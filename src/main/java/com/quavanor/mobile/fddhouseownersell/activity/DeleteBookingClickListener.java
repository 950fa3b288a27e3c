/*
 * Click handler that asks for confirmation before a booking is removed. It reports the click to
 * the NBS tracer, then builds an alert warning that a removed order cannot be restored. The
 * positive button is wired to DeleteBookingConfirmListener; the negative button gets no listener.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.dialog.IosAlertDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteBookingClickListener implements View.OnClickListener {

    final SellerBookingDetailsActivity activity;

    DeleteBookingClickListener(SellerBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        IosAlertDialog.AlertBuilder builder = new IosAlertDialog.AlertBuilder(activity.getBaseContext());
        IosAlertDialog alert = builder.setMessage("订单移除后就不能恢复啦")
                .setNegativeButton("", 0xff333333, null)
                .setPositiveButton("", 0xfff25824, new DeleteBookingConfirmListener(this)).create();
        // Shown through the activity's support fragment manager under the tag "delete".
        alert.show(activity.getSupportFragmentManager(), "delete");
    }

}
