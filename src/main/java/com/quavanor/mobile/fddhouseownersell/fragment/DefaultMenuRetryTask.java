/*
 * Retry action that MenuCallback sets on failure; it runs loadDefaultMenus again.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

class DefaultMenuRetryTask implements Runnable {
    final SecondHouseListFragment owner;

    DefaultMenuRetryTask(SecondHouseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadDefaultMenus();
    }
}
