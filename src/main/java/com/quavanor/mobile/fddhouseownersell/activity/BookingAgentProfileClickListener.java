/*
 * Opens an agent's profile screen from the booking details. Agents with a nonzero level go to
 * GoldenAgentProfileActivity with their id and level name. Level 0 agents go to
 * AgentProfileActivity with only their id. Any exception while building or starting the intent is
 * printed and swallowed, so a failing click does nothing visible.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.vo.SellerBookingDetailVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BookingAgentProfileClickListener implements View.OnClickListener {

    BookingAgentProfileClickListener(final SellerBookingDetailsActivity activity, final SellerBookingDetailVo.AgentInfo agentInfo) {
        this.activity = activity;
        this.agentInfo = agentInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            Intent intent = new Intent();

            if (agentInfo.getAgentLevel() != 0) {// 金铲铲经纪人
                // The long agent id is narrowed to int for the extra, so ids above
                // Integer.MAX_VALUE wrap. For example, 2147483648L becomes -2147483648.
                intent.putExtra("agentId", Long.valueOf(agentInfo.getAgentId()).intValue());
                // The agentName extra is filled from getAgentLevelName().
                intent.putExtra("agentName", agentInfo.getAgentLevelName());
                intent.setClass(activity.getActivity2(), GoldenAgentProfileActivity.class);
            } else {
                intent.putExtra("agentId", Long.valueOf(agentInfo.getAgentId()).intValue());
                intent.setClass(activity.getActivity2(), AgentProfileActivity.class);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final SellerBookingDetailsActivity activity;
    final SellerBookingDetailVo.AgentInfo agentInfo;
}
