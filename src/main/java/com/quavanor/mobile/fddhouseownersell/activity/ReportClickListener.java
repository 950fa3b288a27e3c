/*
 * The click is traced first, then the house id from the activity's loaded detail is passed to
 * Toolkit.reportHouse.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * "举报" in the house detail title bar: hands the house id to the shared report flow. Does nothing
 * before the detail has loaded.
 */
class ReportClickListener implements View.OnClickListener {
    final HouseDetailActivity activity;

    ReportClickListener(HouseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Both the detail and its id must be non-null; before loading completes, the tap does
        // nothing.
        if (activity.houseDetail != null && activity.houseDetail.getId() != null) {
            Toolkit.reportHouse(activity.getActivity2(), activity.houseDetail.getId());
        }
    }
}
