/*
 * Handles the reply to the cell-info request of SecondCollectListFragment. On success it stores
 * the returned Cell on the fragment and calls refreshData. On failure it shows the load-failed
 * state, and retrying from there runs the fragment's reloadTask.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.Cell;

class CellInfoCallback extends Toolkit.EmptyApiCallback {
	final SecondCollectListFragment fragment;

	CellInfoCallback(SecondCollectListFragment secondCollectListFragment) {
		this.fragment = secondCollectListFragment;
	}

	@Override
	public void onFailure(Object data, String message, String type) {
		showCellError((Cell) data, message, type);
	}

	@Override
	public void onSuccess(Object data, String message, String type) {
		showCell((Cell) data, message, type);

	}

	public void showCell(Cell data, String message, String type) {
		super.onSuccess(data, message, type);
		// The cell is stored before refreshing because HouseListCallback reads fragment.cell when
		// it binds the header views.
		fragment.cell = data;
		fragment.refreshData();
	}

	public void showCellError(Cell data, String message, String type) {
		super.onFailure(data, message, type);
		// The retry action re-requests the cell info, not the house list.
		fragment.loadingView.setCallback(fragment.reloadTask);
		fragment.loadingView.showLoadFailed();
	}
}
