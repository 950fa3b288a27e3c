/*
 * Runnable that calls loadHouses on the recommend activity, for use as a retry or refresh action.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

class RecommendRefreshRunnable implements Runnable {
    final RecommendHouseListActivity activity;

    RecommendRefreshRunnable(RecommendHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadHouses();
    }
}
