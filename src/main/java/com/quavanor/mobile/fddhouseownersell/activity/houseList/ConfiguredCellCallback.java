/*
 * Receives the cell lookup result for ConfiguredHouseListActivity, stores it in activity.cell and
 * then chains straight into loadCellDetail. On failure the loading view is set to run
 * cellRetryTask when the user retries.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.Cell;

class ConfiguredCellCallback extends Toolkit.EmptyApiCallback {
    final ConfiguredHouseListActivity activity;

    ConfiguredCellCallback(ConfiguredHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object result,String type,String msg) {
        showCellError((Cell) result,type,msg);
    }

    @Override
    public void onSuccess(Object result,String type,String msg) {
        applyCell((Cell) result,type,msg);
    }

    public void applyCell(Cell result,String type,String msg) {
        super.onSuccess(result, type, msg);
        // Kept on the activity because ConfiguredHouseCallback later binds activity.cell into both
        // filter headers.
        activity.cell = result;
        activity.loadCellDetail();
    }

    public void showCellError(Cell result, String type, String msg) {
        super.onFailure(result, type, msg);
        activity.loadingView.setCallback(activity.cellRetryTask);
        activity.loadingView.showLoadFailed();
    }
}
