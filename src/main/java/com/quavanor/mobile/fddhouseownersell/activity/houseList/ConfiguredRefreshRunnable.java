/*
 * Runnable that restarts loading from the activity's banner request, for use as a retry callback.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

class ConfiguredRefreshRunnable implements Runnable {
    final ConfiguredHouseListActivity activity;

    ConfiguredRefreshRunnable(ConfiguredHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadBanners();
    }
}
