/*
 * Runs HouseListFragment3.loadCell when executed, so that call can be handed to anything that
 * accepts a Runnable.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

class CellLoadRunnable implements Runnable {

    final HouseListFragment3 fragment;

    CellLoadRunnable(final HouseListFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.loadCell();
    }
}
