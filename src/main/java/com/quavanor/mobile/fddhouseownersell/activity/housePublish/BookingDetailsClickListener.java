/*
 * Opens the booking details screen for one appointment when its row is clicked, passing the
 * appointment id as a long extra.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.activity.SellerBookingDetailsActivity;
import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 预约詳情
 */
class BookingDetailsClickListener implements View.OnClickListener {
    final ActivityHousePublishMain activity;
    final SellerAppointmentVo appointment;
    BookingDetailsClickListener(ActivityHousePublishMain activity,
                                SellerAppointmentVo appointment){

        this.activity =activity;
        this.appointment=appointment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Long.parseLong throws NumberFormatException if the id string is not numeric. The screen
        // is started through getActivity2() for a result with request code 0, so the reply goes to
        // that activity's onActivityResult.
        activity.getActivity2().startActivityForResult(new Intent(activity, SellerBookingDetailsActivity.class).putExtra("appointment_id", Long.parseLong(appointment.getAppointmentId())), 0);
    }
}
