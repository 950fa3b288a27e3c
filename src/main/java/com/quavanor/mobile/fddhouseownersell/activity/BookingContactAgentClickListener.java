/*
 * Starts a call to the booked agent through Toolkit.callSeller. It passes the appointment id, the
 * constant 4, the agent id and the house id from the loaded booking detail. Any exception,
 * including one from a booking detail that is not yet loaded, is logged and swallowed.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BookingContactAgentClickListener implements View.OnClickListener {

    BookingContactAgentClickListener(final SellerBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        try {
            long agentId = activity.bookingDetail.getAgentInfo().getAgentId();
            long houseId = activity.bookingDetail.getAppointmentDetail().getHouseId();
            // ContactCustomerClickListener makes the same call with 3 and the customer's user id
            // in place of 4 and the agent id.
            Toolkit.callSeller(activity.getActivity2(), activity.appointmentId, 4, agentId, houseId);
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    final SellerBookingDetailsActivity activity;
}
