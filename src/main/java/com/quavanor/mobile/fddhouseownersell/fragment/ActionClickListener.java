/*
 * Click handler bound to one appointment: after reporting the click to the event tracer, it asks
 * the schedule list fragment to open its evaluate dialog for that appointment.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.vo.AppointmentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ActionClickListener implements View.OnClickListener {
    final ScheduleDetailListFragment fragment;
    final AppointmentVo appointment;

    ActionClickListener(ScheduleDetailListFragment fragment, AppointmentVo appointmentVo) {
        this.fragment = fragment;
        appointment = appointmentVo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.showEvaluateDialog(appointment);
    }
}
