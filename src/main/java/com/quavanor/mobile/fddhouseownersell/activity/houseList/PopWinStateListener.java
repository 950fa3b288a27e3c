/*
 * Listens to the metro filter popups and sends one analytics event each time a popup opens, with
 * the activity as context.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.view.SelectView.BasePopupWindow;

/**
 * Reports the opening of a metro filter popup.
 */
class PopWinStateListener implements BasePopupWindow.OnPopupStateListener {
    final MetroHouseListActivity activity;

    PopWinStateListener(MetroHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        AnalyticsUtils.onEvent(activity.getActivity2(), "地铁房_筛选");
    }

    /**
     * Closing a popup sends nothing.
     */
    @Override
    public void onDismiss() {
    }
}
