/*
 * Runnable that calls loadDefaultList; RecentPricecutsMenuCallback creates one as the retry after
 * a failed menu load.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

class RecentPricecutsReloadRunnable implements Runnable {
    final RecentPricecutsHouseListActivity activity;

    RecentPricecutsReloadRunnable(RecentPricecutsHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadDefaultList();
    }
}
