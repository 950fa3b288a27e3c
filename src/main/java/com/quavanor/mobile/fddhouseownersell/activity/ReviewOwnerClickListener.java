/*
 * Opens an evaluation dialog for the page's appointment from the booking detail page, after
 * logging an analytics event.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.vo.BuyerBookingDetailVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

class ReviewOwnerClickListener implements View.OnClickListener {
	final BuyerBookingDetailsActivity activity;
	final BuyerBookingDetailVo.AppointmentDetail appointmentDetail;
	ReviewOwnerClickListener(BuyerBookingDetailsActivity activity_, BuyerBookingDetailVo.AppointmentDetail appointmentDetail_) {
		activity = activity_;
		appointmentDetail = appointmentDetail_;
	}
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
    	MobclickAgent.onEvent(activity.getBaseContext(), "预约详情_评价业主");
        // Appointment type 1 opens the owner evaluation dialog. Any other type opens the agent
        // evaluation dialog, both keyed by the page's appointment id.
        if (appointmentDetail.getAppointmentType() == 1) {
            activity.showEvaluateOwnerDialog(activity.appointmentId);
        } else {
            activity.showEvaluateAgentDialog(activity.appointmentId);
        }
    }
}
