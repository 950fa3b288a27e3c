/*
 * Runs the confirmed order removal by calling cancelAppointment on the activity held by the
 * DeleteOrderClickListener that created it, after logging the click.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteOrderConfirmClickListener implements View.OnClickListener {
    final DeleteOrderClickListener parent;

    DeleteOrderConfirmClickListener(DeleteOrderClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.parent.activity.cancelAppointment();
    }
}
