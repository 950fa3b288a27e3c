/*
 * Opens the house detail screen when a row's house block in AgentHistoryAdapter is tapped. It
 * reads the house id from the view's tag and sends only that id to the detail activity, inside a
 * House object.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.activity.HouseDetailActivity;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HouseItemClickListener implements View.OnClickListener {
    final AgentHistoryAdapter outer;

    HouseItemClickListener(AgentHistoryAdapter agenthistoryadapter) {
        outer = agenthistoryadapter;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        // The tag must be a Long, as AgentHistoryAdapter.bindView sets it. A missing tag throws on
        // unboxing.
        long houseId = (Long) v.getTag();
        // Ids of 0 or below are ignored, so rows with no valid house do nothing when tapped.
        if (houseId > 0) {
            House search = new House();
            search.setHousingSourceId(houseId);
            // The adapter's context must be an Activity, or this cast throws.
            Intent intent = new Intent((Activity) outer.context, HouseDetailActivity.class);
            intent.putExtra("extra_hosue_data", search);
            outer.context.startActivity(intent);
        }
    }

}
