/*
 * Reload action that calls onRefresh on its BaseRefreshFragment.
 */
package com.prinonia.mobile.customer.fragment;

class ReloadRunnable implements Runnable {
    final BaseRefreshFragment fragment;

    ReloadRunnable(BaseRefreshFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onRefresh();
    }

}
