/*
 * Runnable form of loadBanners, so a loading view can hold the full restart as its retry.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

/**
 * Retry that restarts the metro page from the banners.
 */
class InitRunnable implements Runnable {
    final MetroHouseListActivity activity;

    InitRunnable(MetroHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadBanners();
    }
}
