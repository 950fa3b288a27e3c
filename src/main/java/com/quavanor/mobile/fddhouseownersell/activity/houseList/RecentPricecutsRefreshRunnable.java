/*
 * Runnable that calls the activity's loadLatest, for use as a retry or refresh action.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

class RecentPricecutsRefreshRunnable implements Runnable {
    final RecentPricecutsHouseListActivity activity;

    RecentPricecutsRefreshRunnable(RecentPricecutsHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadLatest();
    }
}
