/*
 * Handles the cell-info result for SecondHouseListFragment in search mode. Success stores the cell
 * on the fragment and goes on to requestCellList. Failure sets retryCell as the loading
 * controller's retry action and shows the failed state.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.Cell;

class CellCallback2 extends Toolkit.EmptyApiCallback<Cell> {

    final SecondHouseListFragment owner;

    CellCallback2(SecondHouseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Cell data, String t, String m) {
        onCellFailure(data, t, m);
    }

    @Override
    public void onSuccess(Cell data, String t, String m) {
        onCellSuccess(data, t, m);
    }

    public void onCellSuccess(Cell cell, String t, String m) {
        super.onSuccess(cell, t, m);
        // Storing the cell first lets a later loadCellPage skip the info request and refresh
        // directly.
        owner.cell = cell;
        owner.requestCellList();
    }

    public void onCellFailure(Cell cell, String t, String m) {
        super.onFailure(cell, t, m);
        owner.headerView.setCallback(owner.retryCell);
        owner.headerView.showLoadFailed();
    }
}
