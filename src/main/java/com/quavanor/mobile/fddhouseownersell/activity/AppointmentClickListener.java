/*
 * Opens an evaluation dialog for the booking shown in SellerBookingDetailsActivity. The
 * appointment detail is captured when the listener is built, while the customer id is read from
 * the activity at click time.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.vo.SellerBookingDetailVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AppointmentClickListener implements View.OnClickListener {

    AppointmentClickListener(final SellerBookingDetailsActivity activity, final SellerBookingDetailVo.AppointmentDetail appointmentDetail) {
        this.activity = activity;
        this.appointmentDetail = appointmentDetail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Example: type 1 leads to showEvaluateBuyerDialog(appointmentId, customer user id). Type
        // 0 or 2 leads to showEvaluateAgentDialog(appointmentId).
        if (appointmentDetail.getAppointmentType() == 1) {
            long customerId = activity.bookingDetail.getCustomerInfo().getUserId();
            activity.showEvaluateBuyerDialog(activity.appointmentId, customerId);
        } else {
            activity.showEvaluateAgentDialog(activity.appointmentId);
        }
    }

    final SellerBookingDetailsActivity activity;
    final SellerBookingDetailVo.AppointmentDetail appointmentDetail;
}
