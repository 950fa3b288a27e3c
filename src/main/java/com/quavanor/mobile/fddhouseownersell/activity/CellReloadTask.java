/*
 * Runnable given to the loading view as its retry action after a cell-info failure; running it
 * asks the fragment to request the cell info again.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

class CellReloadTask implements Runnable {
	final SecondCollectListFragment fragment;

	CellReloadTask(SecondCollectListFragment secondCollectListFragment) {
		this.fragment = secondCollectListFragment;
	}

	@Override
	public void run() {
		fragment.requestCellInfo();
	}
}
