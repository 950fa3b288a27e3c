/*
 * Click handler that drops the chosen cell search. It hides the clear button, empties the search
 * text, zeroes the cell in both the activity and the request params, clears the cell name and
 * room, and reloads the houses.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfiguredClearSearchClickListener implements View.OnClickListener {
    final ConfiguredHouseListActivity activity;

    ConfiguredClearSearchClickListener(ConfiguredHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.clearButton.setVisibility(View.GONE);
        activity.cellNameText.setText(null);
        // Mode 0 selects the plain HeadHolder branch in ConfiguredHouseCallback.renderResult
        // instead of the cell header.
        activity.mode = 0;
        activity.cellId = 0L;
        activity.cell = null;
        activity.params.setCellId(0L);
        activity.params.setCellName(null);
        activity.params.setRoom(null);
        activity.refreshHouses();
    }
}
