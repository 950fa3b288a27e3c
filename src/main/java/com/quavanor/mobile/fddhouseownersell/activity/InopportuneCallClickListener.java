/*
 * Positive-button handler of the reschedule alert. It uses the owning callback's type to pick whom
 * to call, then starts the call through Toolkit.callSeller with the appointment and house ids.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InopportuneCallClickListener implements View.OnClickListener {

    final InopportuneAppointmentCallback owner;

    InopportuneCallClickListener(InopportuneAppointmentCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // An exception, for example from a null booking detail or missing customer or agent info,
        // is logged, and the click then does nothing more.
        try {
            // Type 1 uses the customer's user id and passes 3 to callSeller. Other types use the
            // agent's id and pass 4.
            long userId = owner.inopportuneType == 1 ?
                    owner.activity.bookingDetail.getCustomerInfo().getUserId() :
                    owner.activity.bookingDetail.getAgentInfo().getAgentId();
            long houseId = owner.activity.bookingDetail.getAppointmentDetail().getHouseId();
            Toolkit.callSeller(owner.activity.getActivity2(), owner.activity.appointmentId, owner.inopportuneType == 1 ?
                    3 : 4, userId, houseId);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

}
