/*
 * Runnable that reruns the activity's cell info load, usable as a retry callback for the loading
 * view.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

class ConfiguredLoadRunnable implements Runnable {
    final ConfiguredHouseListActivity activity;

    ConfiguredLoadRunnable(ConfiguredHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadCellInfo();
    }
}
