/*
 * Click handler that ConfiguredHouseCallback sets on the filter header's button; like
 * FirstPopClickListener, it passes the clicked view to showPopWindow.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SecondPopClickListener implements View.OnClickListener {
    final ConfiguredHouseCallback owner;

    SecondPopClickListener(ConfiguredHouseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.activity.showPopWindow(v);
    }
}
