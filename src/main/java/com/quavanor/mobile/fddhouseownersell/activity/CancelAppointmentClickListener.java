/*
 * Handles the cancel-appointment button on the booking detail page: it logs an analytics event,
 * then opens the cancel dialog for this appointment. The dialog reports back through a
 * CancelAppointmentCallback that holds this listener, and that is how the callback reaches the
 * activity and its booking detail.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.dialog.CancelAppointmentDialog;
import com.quavanor.mobile.fddhouseownersell.vo.BuyerBookingDetailVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

class CancelAppointmentClickListener implements View.OnClickListener {
	final BuyerBookingDetailsActivity activity;
	final BuyerBookingDetailVo.AppointmentDetail appointmentDetail;
	CancelAppointmentClickListener(BuyerBookingDetailsActivity activity_, BuyerBookingDetailVo.AppointmentDetail appointmentDetail_) {
		activity = activity_;
		appointmentDetail = appointmentDetail_;
	}
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
    	MobclickAgent.onEvent(activity.getBaseContext(), "预约详情_取消预约");
        // The booking info is set on the dialog that open returns. It uses the page's appointment
        // id, the appointment's type and false for the last flag.
        CancelAppointmentDialog.open(activity.getSupportFragmentManager(),
                new CancelAppointmentCallback(this))
                .setBookingInfo(activity.appointmentId, appointmentDetail.getAppointmentType(), false);
    }
}
