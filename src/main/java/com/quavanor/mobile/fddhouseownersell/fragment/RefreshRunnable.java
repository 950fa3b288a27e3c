/*
 * Calls HouseListFragment3.reloadHouses when run, so the reload can be passed around as a
 * Runnable.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

class RefreshRunnable implements Runnable {

    final HouseListFragment3 fragment;

    RefreshRunnable(final HouseListFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.reloadHouses();
    }
}
