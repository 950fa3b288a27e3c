/*
 * Retry action that reruns the fragment's requestCellList, which cancels and reissues that
 * request.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

class CellListRetryTask implements Runnable {
    final SecondHouseListFragment owner;

    CellListRetryTask(SecondHouseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.requestCellList();
    }
}
