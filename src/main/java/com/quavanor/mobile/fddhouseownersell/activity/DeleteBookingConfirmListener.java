/*
 * Positive-button handler of the removal confirmation. It reports the click, then calls
 * requestAppointmentAction on the activity, reached through the DeleteBookingClickListener that
 * created it.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteBookingConfirmListener implements View.OnClickListener {

    final DeleteBookingClickListener myself;

    DeleteBookingConfirmListener(DeleteBookingClickListener myself) {
        this.myself = myself;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        myself.activity.requestAppointmentAction();
    }

}
