/*
 * Starts a call to the booking's agent through Toolkit.callSeller. It passes the appointment id,
 * the value 2 (the owner listener passes 1 in this place), the agent id and the house id. Any
 * exception, such as from missing agent or appointment data, is logged instead of thrown.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ContactAgentClickListener implements View.OnClickListener {
	final BuyerBookingDetailsActivity activity;
	ContactAgentClickListener(BuyerBookingDetailsActivity activity_) {
		activity = activity_;
	}
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        try {
            long agentId = activity.bookingDetail.getAgentInfo().getAgentId();
            long houseId = activity.bookingDetail.getAppointmentDetail().getHouseId();
            Toolkit.callSeller(activity.getActivity2(), activity.appointmentId, 2, agentId, houseId);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }    
}
