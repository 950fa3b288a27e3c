/*
 * Runnable that calls refreshData on HouseDetailActivity each time it runs.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

/**
 * Retry action of the house detail loading view: loads the detail again.
 */
class RetryTask implements Runnable {
    final HouseDetailActivity activity;

    RetryTask(HouseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshData();
    }
}
