/*
 * Retry action that CellCallback2 sets on failure; it runs requestCellInfo again.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

class CellRetryTask implements Runnable {
    final SecondHouseListFragment owner;

    CellRetryTask(SecondHouseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.requestCellInfo();
    }
}
