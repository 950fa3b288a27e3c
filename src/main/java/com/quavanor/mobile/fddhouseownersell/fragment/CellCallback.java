/*
 * Receives the result of a cell request for HouseListFragment3. On success it stores the cell on
 * the fragment and calls loadCell. On failure it switches the fragment's loading helper to its
 * error view and commits it. Both paths run the base callback first.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.Cell;

class CellCallback extends Toolkit.EmptyApiCallback {
    final HouseListFragment3 fragment;

    CellCallback(final HouseListFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data, String code, String msg) {
        // The cast assumes the payload is a Cell; any other type throws ClassCastException.
        this.handleSuccess((Cell) data, code, msg);
    }

    public void handleSuccess(Cell data, String code, String msg) {
        super.onSuccess(data, code, msg);
        this.fragment.cell = data;
        this.fragment.loadCell();
    }

    @Override
    public void onFailure(Object data, String code, String msg) {
        this.handleError((Cell) data, code, msg);
    }

    public void handleError(Cell data, String code, String msg) {
        super.onFailure(data, code, msg);
        fragment.loadingHelper.setState(fragment.errorView);
        fragment.loadingHelper.commit();
    }
}
