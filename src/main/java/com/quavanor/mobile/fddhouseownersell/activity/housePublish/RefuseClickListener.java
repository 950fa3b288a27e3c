/*
 * Opens CancelAppointmentDialog for one appointment and reloads the activity's list only when the
 * dialog reports a true result. The dialog is opened first and receives the booking info
 * afterwards. Any exception, including a non-numeric appointment id failing Long.parseLong, is
 * reported to Logger, and the tap then has no further effect.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.dialog.CancelAppointmentDialog;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * The owner refuses a pending viewing: the reason dialog in reject mode sends the refusal, and a
 * successful one reloads the list of the current tab.
 */
class RefuseClickListener implements View.OnClickListener {
    final ActivityHousePublishMain activity;
    final SellerAppointmentVo appointment;

    RefuseClickListener(ActivityHousePublishMain activity, SellerAppointmentVo appointment) {
        this.activity = activity;
        this.appointment = appointment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            CancelAppointmentDialog dialog = CancelAppointmentDialog.open(activity.getSupportFragmentManager(),
                    new CancelAppointmentDialog.CancelConfirmListener() {
                        @Override
                        public void onResult(boolean result) {
                            if (result) {
                                activity.onRefresh();
                            }
                        }
                    });
            // The id is held as a String but the dialog takes a long, so an id of "123" is passed
            // as 123L.
            dialog.setBookingInfo(Long.parseLong(appointment.getAppointmentId()), appointment.getAppointmentType(), true);
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }
}
