/*
 * Runnable that calls the activity's loadData, letting a retry rerun the whole data load.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

class ConfiguredReloadRunnable implements Runnable {
    final ConfiguredHouseListActivity activity;

    ConfiguredReloadRunnable(ConfiguredHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadData();
    }
}
