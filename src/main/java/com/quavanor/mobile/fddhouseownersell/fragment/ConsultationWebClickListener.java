/*
 * Opens an appointment's consultation URL in the in-app web screen, titled with the consult-owner
 * label and with sharing turned off. An empty or null URL leaves the click as a traced no-op.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.activity.WebActivity;
import com.quavanor.mobile.fddhouseownersell.vo.AppointmentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConsultationWebClickListener implements View.OnClickListener {
    final ScheduleDetailListFragment fragment;
    final AppointmentVo appointment;

    ConsultationWebClickListener(ScheduleDetailListFragment fragment, AppointmentVo appointmentVo) {
        this.fragment = fragment;
        appointment = appointmentVo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (!TextUtils.isEmpty(appointment.getConsultationUrl())) {
            Intent i = new Intent(fragment.getActivity(), WebActivity.class);
            // The getter is called again here rather than cached, so the launched URL is whatever
            // it returns at this moment.
            i.putExtra("url", appointment.getConsultationUrl());
            i.putExtra("title", "咨询业主");
            i.putExtra("is_share", false);
            fragment.startActivity(i);
        }
    }
}
