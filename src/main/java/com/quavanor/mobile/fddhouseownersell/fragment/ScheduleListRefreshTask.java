/*
 * Resets the list's pull-to-refresh state when the layout exists, by clearing a failed load-more
 * and stopping the refresh, then reloads the fragment's data in every case.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

class ScheduleListRefreshTask implements Runnable {
	
	final ScheduleDetailListFragment fragment;
	
	ScheduleListRefreshTask(ScheduleDetailListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.refreshLayout != null) {
			fragment.refreshLayout.clearLoadMoreFailed();
			fragment.refreshLayout.stopRefresh();
		}
		fragment.refreshData();
	}
	
}
