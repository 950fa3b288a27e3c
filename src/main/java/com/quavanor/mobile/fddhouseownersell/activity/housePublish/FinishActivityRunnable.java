/*
 * Finishes the activity held in the holder's host field when run.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

class FinishActivityRunnable implements Runnable {

    final ActivityHolder activity;

    FinishActivityRunnable(ActivityHolder activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.host.finish();
    }
}
