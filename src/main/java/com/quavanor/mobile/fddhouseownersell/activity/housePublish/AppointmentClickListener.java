/*
 * Click handler that opens the main screen's service evaluation popup for the appointment it was
 * built with. It keeps no other state.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 评价地意向经纪人
 */
class AppointmentClickListener implements View.OnClickListener {
	final ActivityHousePublishMain main;
	final SellerAppointmentVo appointment;

	AppointmentClickListener(ActivityHousePublishMain main, SellerAppointmentVo appointment) {
		this.main = main;
		this.appointment = appointment;
	}

	@Override
	public void onClick(View v) {
        // The click goes to the tracing hook before the popup opens.
        NBSEventTrace.onClickEvent(v);
		main.showServiceEvaluatePopup(appointment);
	}
}
