/*
 * Foreground listener attached to MainTabActivity that records an analytics event each time the
 * app comes to the foreground and does nothing when it goes to the background.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.utils.AppForegroundMonitor;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;

class PromptCallback implements AppForegroundMonitor.ForegroundListener {

    final MainTabActivity activity;

    PromptCallback(MainTabActivity mainTabActivity) {
        activity = mainTabActivity;
    }

    @Override
    public void onForeground() {
        AnalyticsUtils.onEvent(activity.getActivity2(), "");
    }

    @Override
    public void onBackground() {

    }
}
