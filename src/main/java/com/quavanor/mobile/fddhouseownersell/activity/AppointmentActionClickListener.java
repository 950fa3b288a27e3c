/*
 * One click handler is shared by the agree, delay and refuse buttons of
 * SellerBookingDetailsActivity. It reads the appointment type from the loaded booking detail and
 * picks an action by comparing the clicked view with each button field. Agree and delay submit at
 * once. Refuse opens CancelAppointmentDialog with a DisagreeAppointmentCallback, which reports
 * back to the activity.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.dialog.CancelAppointmentDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AppointmentActionClickListener implements View.OnClickListener {

    AppointmentActionClickListener(final SellerBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // bookingDetail and its appointment detail are read without a check, so they must be
        // loaded before any of these buttons can be clicked.
        final int appointmentType = activity.bookingDetail.getAppointmentDetail().getAppointmentType();
        if (v == activity.agreeButton) {
            activity.submitAgree(appointmentType);
        } else if (v == activity.delayButton) {
            // The delay button goes through submitRefuse with the same appointment type.
            activity.submitRefuse(appointmentType);
        } else if (v == activity.refuseButton) {
            final CancelAppointmentDialog dialog = CancelAppointmentDialog.open(activity.getSupportFragmentManager(), new DisagreeAppointmentCallback(this, appointmentType));
            // The booking info is set on the dialog after open returns: the appointment id, the
            // type, and true.
            dialog.setBookingInfo(activity.appointmentId, appointmentType, true);
        }
    }

    final SellerBookingDetailsActivity activity;
}
