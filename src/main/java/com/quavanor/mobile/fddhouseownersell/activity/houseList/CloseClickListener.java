/*
 * Handles the close tap in MetroHouseListActivity's header: it clears the activity's headerVisible
 * flag and has the activity hide the banner header and the filter header.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Close button of the metro header: hides both the banner header and the filter header by moving
 * their content up by its own height.
 */
class CloseClickListener implements View.OnClickListener {
    final MetroHouseListActivity activity;

    CloseClickListener(MetroHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Cleared so the next page load does not open the headers again; onConfirm sets it back.
        activity.headerVisible = false;
        activity.setHeaderVisible(activity.bannerHeader, false, false);
        activity.setHeaderVisible(activity.filterHeader, false, true);
    }
}
