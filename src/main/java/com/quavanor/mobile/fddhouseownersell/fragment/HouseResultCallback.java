/*
 * Handles a page of house search results for HouseListFragment3. Before each request it starts the
 * fragment's loading state. On success it updates the filter header kept as a tag on the root view
 * and passes the records to bindPageData. On failure it shows the empty view for the first page,
 * or a toast and a failed load-more for later pages.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.holder.FilterHouseHolder;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.House;

class HouseResultCallback extends Toolkit.EmptyApiCallback {

    final HouseListFragment3 fragment;

    HouseResultCallback(HouseListFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void resetState() {
        this.fragment.loadingHelper.startLoading();
    }

    @Override
    public void onSuccess(Object data, String code, String msg) {
        this.handleSuccess((House.HouseResult) data, code, msg);
    }

    public void handleSuccess(House.HouseResult data, String code, String msg) {
        super.onSuccess(data, code, msg);

        if (data.getRecords() != null) {
            FilterHouseHolder holder = (FilterHouseHolder) this.fragment.rootView.getTag(R.raw.tag_0);
            // The first record is passed to the header along with the total count, or null when
            // the list is empty.
            House inputHouse = (data.getRecords().size() > 0) ? data.getRecords().get(0) : null;
            holder.bind(this.fragment.cell, inputHouse, data.getTotal());
        }

        this.fragment.bindPageData(data.getRecords());
    }

    @Override
    public void onFailure(Object data, String code, String msg) {
        this.handleError((House.HouseResult) data, code, msg);
    }

    public void handleError(House.HouseResult data, String code, String msg) {
        super.onFailure(data, code, msg);

        // An offset of 0 means the first page failed, so there are no loaded rows to keep on
        // screen.
        if (this.fragment.getPageOffset() == 0) {
            this.fragment.loadingHelper.setState(this.fragment.emptyView);
            this.fragment.loadingHelper.commit();
        } else {
            this.fragment.showToast(msg);
            this.fragment.refreshLayout.loadMoreFailed();
        }
    }
}
