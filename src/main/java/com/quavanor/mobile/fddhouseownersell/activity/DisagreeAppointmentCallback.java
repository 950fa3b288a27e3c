/*
 * Runs when CancelAppointmentDialog reports a refusal, reaching the activity through the
 * AppointmentActionClickListener that created it. It marks the appointment DISAGREE_APPOINT
 * locally, rebinds the detail views and sets needsResult. It then shows a centred custom toast on
 * success and finally reloads the page silently.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.dialog.CancelAppointmentDialog;

class DisagreeAppointmentCallback implements CancelAppointmentDialog.CancelConfirmListener {

    DisagreeAppointmentCallback(final AppointmentActionClickListener outer, final int appointmentType) {
        this.outer = outer;
        this.appointmentType = appointmentType;
    }

    @Override
    public void onResult(boolean success) {
        // The local status and description change, and needsResult is set, whether or not success
        // is true. Only the toast depends on it.
        outer.activity.bookingDetail.getAppointmentDetail().setStatus("DISAGREE_APPOINT");
        outer.activity.bookingDetail.getAppointmentDetail().setStatusDesc("未同意");
        outer.activity.bindAppointmentDetail(outer.activity.bookingDetail.getAppointmentDetail());
        outer.activity.needsResult = true;
        if (success) {
            Toast result = new Toast(CustomerApplication.getInstance());
            View resultView = View.inflate(CustomerApplication.getInstance(), R.layout.toast_cover_picture_succeed, null);
            result.setGravity(Gravity.CENTER, 0, 0);
            final TextView resultText = (TextView) resultView.findViewById(R.id.tv_toast_cover);
            // Type 1 is treated as a buyer appointment and any other type as an agent appointment,
            // the same split AppointmentClickListener uses.
            resultText.setText(appointmentType == 1 ? "您已拒绝买家看房" : "您已拒绝经纪人看房");
            result.setView(resultView);
            result.show();
        }
        // reloadSilently is called last, after the local update and the toast.
        outer.activity.reloadSilently();
    }

    final AppointmentActionClickListener outer;
    final int appointmentType;
}
