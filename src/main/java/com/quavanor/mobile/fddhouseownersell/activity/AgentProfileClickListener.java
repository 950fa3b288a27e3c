/*
 * Opens the agent's profile screen from the booking detail page and passes the agent id as an int
 * extra. Any exception thrown while building or starting the intent is printed and swallowed, so a
 * tap never crashes the page.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.vo.BuyerBookingDetailVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AgentProfileClickListener implements View.OnClickListener {
	final BuyerBookingDetailsActivity activity;
	final BuyerBookingDetailVo.AgentInfo agentInfo;
	AgentProfileClickListener(BuyerBookingDetailsActivity activity_, BuyerBookingDetailVo.AgentInfo agentInfo_) {
		activity = activity_;
		agentInfo = agentInfo_;
	}
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        try {
            Intent intent = new Intent();
            // A nonzero agent level opens the golden-agent profile, which also gets the level
            // name. Level 0 opens the plain profile, which gets only the id.
            if (agentInfo.getAgentLevel() != 0) {
                intent.putExtra("agentId",  Long.valueOf(agentInfo.getAgentId()).intValue());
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
}
