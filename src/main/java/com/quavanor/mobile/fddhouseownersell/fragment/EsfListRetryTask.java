/*
 * Retry action that BannerCallback sets on failure; it runs loadEsfList again.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

class EsfListRetryTask implements Runnable {

    final SecondHouseListFragment owner;

    EsfListRetryTask(SecondHouseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadEsfList();
    }
}
