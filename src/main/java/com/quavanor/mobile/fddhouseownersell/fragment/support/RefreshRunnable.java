/*
 * Runnable that calls the host's refreshData, so a refresh can be posted or scheduled.
 */
package com.quavanor.mobile.fddhouseownersell.fragment.support;

class RefreshRunnable implements Runnable {
  final RefreshListFragment host;

  RefreshRunnable(RefreshListFragment refreshListFragment) {
    host = refreshListFragment;
  }

  @Override
  public void run() {
    host.refreshData();
  }
}
