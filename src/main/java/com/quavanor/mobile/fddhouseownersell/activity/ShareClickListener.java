/*
 * Reports a tap on the house detail title bar's share button to the click tracer, then hands it to
 * HouseDetailActivity.shareHouse.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * "分享" in the house detail title bar.
 */
class ShareClickListener implements View.OnClickListener {
    final HouseDetailActivity activity;

    ShareClickListener(HouseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.shareHouse();
    }
}
