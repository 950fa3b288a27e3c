/*
 * Runnable that calls refreshData on its RefreshListActivity; it is the object held in that
 * activity's refreshTask field.
 */
package com.quavanor.mobile.fddhouseownersell.activity.base;

class RefreshRunnable implements Runnable {
    final RefreshListActivity activity;

    RefreshRunnable(RefreshListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshData();
    }
}
