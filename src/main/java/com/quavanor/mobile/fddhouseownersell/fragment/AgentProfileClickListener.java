/*
 * Opens the profile screen of the agent on an appointment when a view is clicked. The agent level
 * picks the screen: a nonzero level starts the golden agent profile activity with the agent id and
 * level name, and level zero starts the plain profile activity with only the id. Nothing happens
 * if the appointment has no agent info, and any failure, such as a user id that is not a number,
 * is caught and printed so no screen opens.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.activity.AgentProfileActivity;
import com.quavanor.mobile.fddhouseownersell.activity.GoldenAgentProfileActivity;
import com.quavanor.mobile.fddhouseownersell.vo.AppointmentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AgentProfileClickListener implements View.OnClickListener {
    final ScheduleDetailListFragment fragment;
    final AppointmentVo appointment;

    AgentProfileClickListener(ScheduleDetailListFragment fragment, AppointmentVo appointmentVo) {
        this.fragment = fragment;
        this.appointment = appointmentVo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            if (this.appointment.getAgentInfo() != null) {
                Intent intent = new Intent();
                if (this.appointment.getAgentInfo().getAgentLevel() != 0) {
                    intent.putExtra("agentId", Integer.parseInt(this.appointment.getAgentInfo().getUserId()));
                    intent.putExtra("agentName", this.appointment.getAgentInfo().getAgentLevelName());
                    intent.setClass(this.fragment.getActivity(), GoldenAgentProfileActivity.class);
                } else {
                    intent.putExtra("agentId", Integer.parseInt(this.appointment.getAgentInfo().getUserId()));
                    intent.setClass(this.fragment.getActivity(), AgentProfileActivity.class);
                }
                this.fragment.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
