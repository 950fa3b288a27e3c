/*
 * Re-runs the support-details screen's network check with an empty argument array when run, the
 * same call SupportDetailsCallback makes on success.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

class SupportDetailsRefreshRunnable implements Runnable {

    final ActivityHousePublishSupportDetails details;

    SupportDetailsRefreshRunnable(ActivityHousePublishSupportDetails details) {
        this.details = details;
    }

    @Override
    public void run() {
        details.checkNetwork(new Object[0]);
    }
}
