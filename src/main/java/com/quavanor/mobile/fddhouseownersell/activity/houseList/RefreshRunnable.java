/*
 * Runnable form of loadFilterMenus, so a retry resumes the metro chain at the filter menus.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

/**
 * Retry that loads the metro filter menus again, skipping the banners.
 */
class RefreshRunnable implements Runnable {
    final MetroHouseListActivity activity;

    RefreshRunnable(MetroHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadFilterMenus();
    }
}
