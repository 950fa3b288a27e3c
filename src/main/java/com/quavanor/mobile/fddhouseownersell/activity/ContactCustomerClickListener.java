/*
 * Starts a call to the buyer through Toolkit.callSeller. It passes the appointment id, the
 * constant 3, the customer's user id and the house id from the loaded booking detail. Any
 * exception, such as one from a detail that is not yet loaded, is logged and dropped.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ContactCustomerClickListener implements View.OnClickListener {

    ContactCustomerClickListener(final SellerBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        try {
            long customerId = activity.bookingDetail.getCustomerInfo().getUserId();
            long houseId = activity.bookingDetail.getAppointmentDetail().getHouseId();
            // BookingContactAgentClickListener makes the same call with 4 and the agent id
            // instead.
            Toolkit.callSeller(activity.getActivity2(), activity.appointmentId, 3, customerId, houseId);
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    final SellerBookingDetailsActivity activity;
}
