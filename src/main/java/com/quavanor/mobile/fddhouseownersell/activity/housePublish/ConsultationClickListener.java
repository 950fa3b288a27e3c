/*
 * Handles taps on the consultation entry of the main publish screen. It records an analytics
 * event, then opens the appointment's consultation page in WebActivity with sharing turned off.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.activity.WebActivity;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConsultationClickListener implements View.OnClickListener {

	final ActivityHousePublishMain activity;
	final SellerAppointmentVo appointment;

	ConsultationClickListener(ActivityHousePublishMain activity,
			SellerAppointmentVo appointment) {
		this.activity = activity;
		this.appointment = appointment;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// The analytics event is sent on every tap, even when no page opens.
		AnalyticsUtils.onEvent(activity.getActivity2(), "");
		// A null or empty consultation URL leaves the screen unchanged.
		if (!TextUtils.isEmpty(appointment.getConsultationUrl()))
			activity.startActivity(new Intent(activity, WebActivity.class)
					.putExtra("url", appointment.getConsultationUrl())
					.putExtra("is_share", false));
	}
}
