/*
 * Runnable that reruns loadCellDetail on the activity, suitable as a loading-view retry callback.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

class ConfiguredCellRunnable implements Runnable {
    final ConfiguredHouseListActivity activity;

    ConfiguredCellRunnable(ConfiguredHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadCellDetail();
    }
}
