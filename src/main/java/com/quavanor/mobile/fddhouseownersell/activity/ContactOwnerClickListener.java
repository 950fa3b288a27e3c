/*
 * Starts a call to the booking's owner through Toolkit.callSeller. It passes the appointment id,
 * the value 1 (the agent listener passes 2 in this place), the owner id and the house id. Any
 * exception, such as from missing owner or appointment data, is logged instead of thrown.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ContactOwnerClickListener implements View.OnClickListener {
	final BuyerBookingDetailsActivity activity;
	ContactOwnerClickListener(BuyerBookingDetailsActivity activity_) {
		activity = activity_;
	}
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            long ownerId = activity.bookingDetail.getOwnerInfo().getOwnerId();
            long houseId = activity.bookingDetail.getAppointmentDetail().getHouseId();
            Toolkit.callSeller(activity.getActivity2(), activity.appointmentId, 1, ownerId, houseId);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }    
}
