/*
 * A click handler that reports the click to the tracing agent and then asks the activity to reload
 * its data through refreshData.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RefreshClickListener implements View.OnClickListener {

    final ActivityHousePublishMain activity;

    RefreshClickListener(ActivityHousePublishMain activity){

        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.refreshData();
    }
}
