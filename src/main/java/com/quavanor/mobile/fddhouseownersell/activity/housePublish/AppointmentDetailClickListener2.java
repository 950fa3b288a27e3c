/*
 * Handles a tap on an appointment's call action. It logs an analytics event, makes sure the
 * activity has a pending loader, and asks Toolkit.callSeller to place the call using the
 * appointment and customer ids parsed as longs plus the activity's houseId. Any exception,
 * including a NumberFormatException from either parse, is reported through Logger and not thrown,
 * so a bad id leaves the screen as it was.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AppointmentDetailClickListener2 implements View.OnClickListener {

    final ActivityHousePublishMain activity;
    final SellerAppointmentVo appointment;

    AppointmentDetailClickListener2(ActivityHousePublishMain activity, SellerAppointmentVo appointment) {
        this.activity = activity;
        this.appointment = appointment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            AnalyticsUtils.onEvent(activity.getActivity2(), "");
            // The loader is only created here, not shown; it is kept on the activity for reuse.
            if (activity.pendingView == null) {
                activity.pendingView = new LoadingController(activity.getSupportFragmentManager(), null, "");
            }
            Toolkit.callSeller(activity, Long.parseLong(appointment.getAppointmentId()), 3,
                    Long.parseLong(appointment.getCustomerId()), activity.houseId);
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }
}
