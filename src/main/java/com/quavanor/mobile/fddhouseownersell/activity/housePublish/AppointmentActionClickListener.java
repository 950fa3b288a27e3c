/*
 * Click handler for an appointment's call action. It logs an analytics event and creates the main
 * screen's shared pendingView loading controller on first use. It then asks Toolkit to call the
 * seller with the appointment id, the agent's user id and the screen's house id.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AppointmentActionClickListener implements View.OnClickListener {
	final ActivityHousePublishMain main;
	final SellerAppointmentVo appointment;

	AppointmentActionClickListener(ActivityHousePublishMain main, SellerAppointmentVo appointment) {
		this.main = main;
		this.appointment = appointment;
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		// Both ids are parsed as longs, so a non-numeric id or missing agent info ends in the
		// catch, which reports the exception instead of crashing the click.
		try {
			AnalyticsUtils.onEvent(main.getActivity2(), "");
			if (main.pendingView == null) {
				main.pendingView = new LoadingController(main
						.getSupportFragmentManager(), null, "");
			}
			Toolkit.callSeller(main, Long.parseLong(appointment
							.getAppointmentId()),
					4,
					Long.parseLong(appointment.getAgentInfo().getUserId()),
					main.houseId);
		} catch (Exception e) {
			Logger.reportException(e, false);
		}
	}
}
