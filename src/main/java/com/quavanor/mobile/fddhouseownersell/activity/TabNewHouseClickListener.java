/*
 * Click handler for the new-house tab of PayAttentionToActivity. It reports the click and logs an
 * analytics event. If the tab is not yet selected, it selects it, clears the other tab, sets
 * currentTab to 2 and calls switchTab with false.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TabNewHouseClickListener implements View.OnClickListener {
    final PayAttentionToActivity activity;

    TabNewHouseClickListener(PayAttentionToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AnalyticsUtils.onEvent(this.activity.getActivity2(), "");
        // Clicking the tab that is already selected runs only the tracer and analytics calls.
        if (!activity.tvTabNewHouse.isSelected()) {
            activity.tvTabNewHouse.setSelected(true);
            activity.tvTabSecondHouse.setSelected(false);
            activity.currentTab = 2;
            activity.switchTab(activity.currentTab, false);
        }
    }
}
