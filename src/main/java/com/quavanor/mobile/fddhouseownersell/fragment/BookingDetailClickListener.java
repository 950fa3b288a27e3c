/*
 * Opens the buyer booking details screen for one appointment, passing its id as a long extra. It
 * starts the screen for a result, so the fragment's onActivityResult receives request code 4096
 * when the screen returns.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.activity.BuyerBookingDetailsActivity;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.vo.AppointmentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BookingDetailClickListener implements View.OnClickListener {
    final ScheduleDetailListFragment fragment;
    final AppointmentVo appointment;

    BookingDetailClickListener(ScheduleDetailListFragment fragment, AppointmentVo appointmentVo) {
        this.fragment = fragment;
        this.appointment = appointmentVo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            // Long.parseLong throws on a null or non-numeric appointment id; the exception is then
            // reported and the screen is not started.
            this.fragment.startActivityForResult(
                    new Intent(this.fragment.getActivity(), BuyerBookingDetailsActivity.class)
                            .putExtra("appointment_id", Long.parseLong(this.appointment.getAppointmentId())),
                    4096);
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }
}
