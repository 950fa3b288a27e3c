/*
 * Receives one page of the metro house request and updates the screen held in activity. onSuccess
 * passes the records to onDataLoaded and writes the total into the HeadHolder kept under the
 * R.raw.tag_0 key of each header; onFailure branches on getPageIndex.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.holder.HeadHolder;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.House;

/**
 * Callback for a page of metro houses. It fills the list and shows the total in both header
 * copies. A failed first page shows the full-screen error; a failed later page only toasts.
 */
class HouseListCallback extends Toolkit.EmptyApiCallback<House.HouseResult> {
    final MetroHouseListActivity activity;

    HouseListCallback(MetroHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void resetState() {
        activity.loadingView.hideLoading();
    }

    @Override
    public void onSuccess(House.HouseResult result, String code, String msg) {
        super.onSuccess(result, code, msg);
        // Records go in before the totals, so a header problem below cannot keep the list from
        // filling.
        activity.onDataLoaded(result.getRecords());
        try {
            ((HeadHolder) activity.bannerHeader.getTag(R.raw.tag_0)).setTotal(result.getTotal());
            ((HeadHolder) activity.filterHeader.getTag(R.raw.tag_0)).setTotal(result.getTotal());
        } catch (Exception e) {
            // A missing or wrong holder on either header is only logged; if the first header
            // fails, the second is skipped.
            Logger.logException(e);
        }
    }

    @Override
    public void onFailure(House.HouseResult result, String code, String msg) {
        super.onFailure(result, code, msg);
        if (activity.getPageIndex() == 0) {
            // The retry is set before the error appears, so the error view's retry runs
            // refreshTask.
            activity.loadingView.setCallback(activity.refreshTask);
            activity.loadingView.showLoadFailed();
        } else {
            activity.showToast(msg);
            activity.refreshLayout.loadMoreFailed();
        }
    }
}
