/*
 * Click handler for the second-house tab of PayAttentionToActivity. It reports the click and logs
 * an analytics event. If the tab is not yet selected, it selects it, clears the new-house tab,
 * sets currentTab to 1 and calls switchTab with false.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TabSecondHouseClickListener implements View.OnClickListener {
    final PayAttentionToActivity activity;

    TabSecondHouseClickListener(PayAttentionToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AnalyticsUtils.onEvent(this.activity.getActivity2(), "");
        // Only a change of tab reaches switchTab; clicking the selected tab again just logs.
        if (!activity.tvTabSecondHouse.isSelected()) {
            activity.tvTabSecondHouse.setSelected(true);
            activity.tvTabNewHouse.setSelected(false);

            activity.currentTab = 1;
            activity.switchTab(activity.currentTab, false);
        }
    }
}
