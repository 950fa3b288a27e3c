/*
 * Expands or collapses an appointment's text on tap. Both the TextView's single-line mode and the
 * appointment's isSingleLine flag are flipped, so the state also lives on the data object.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ToggleSingleLineClickListener implements View.OnClickListener {

    final ActivityHousePublishMain activity;
    final SellerAppointmentVo appointment;

    ToggleSingleLineClickListener(ActivityHousePublishMain activity, SellerAppointmentVo appointment) {
        this.activity = activity;
        this.appointment = appointment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        ((TextView) v).setSingleLine(!appointment.isSingleLine());
        // The view gets the negated flag before the flag itself flips, so the two agree
        // afterwards. For example, flag true calls setSingleLine(false) and then sets the flag to
        // false. The clicked view must be a TextView for the cast above.
        appointment.setIsSingleLine(!appointment.isSingleLine());
    }
}
