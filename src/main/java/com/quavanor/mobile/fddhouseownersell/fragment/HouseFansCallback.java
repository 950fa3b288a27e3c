/*
 * Receives the result of the house-fans list request for HouseFansFragment. On success the data is
 * cast to a list of HouseFansVo, the header's loading state is hidden, and the expandable rows are
 * built and bound. Failure and network error both stop the refresh layout, show the header's
 * failed state and raise a toast.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.vo.HouseFansVo;

import java.util.List;

class HouseFansCallback implements ApiCallback {
    final HouseFansFragment fragment;

    HouseFansCallback(HouseFansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Object data, String code, String msg) {
        handleFansFailed((List<HouseFansVo>)data, code, msg);
    }

    @Override
    public void onSuccess(Object data, String code, String msg) {
        handleFansLoaded((List<HouseFansVo>)data, code, msg);
    }

    public void handleFansLoaded(List<HouseFansVo> houseFansVos, String code, String msg) {
        if (fragment.headerView != null) {
            fragment.headerView.hideLoading();
        }
        // Order matters: bindPageData is given fragment.listItems, which is read only after
        // buildExpandableItems has run on the new list.
        fragment.buildExpandableItems(houseFansVos);
        fragment.bindPageData(fragment.listItems);
    }

    public void handleFansFailed(List<HouseFansVo> houseFansVos, String code, String msg) {
        fragment.refreshLayout.stopRefresh();
        if (fragment.headerView != null) {
            fragment.headerView.showLoadFailed();
        }
        fragment.showToast(msg);
    }

    @Override
    public void onError(VolleyError volleyError) {
        // A VolleyError brings no server code or message, so this path repeats the failure steps
        // without msg.
        fragment.refreshLayout.stopRefresh();
        if (fragment.headerView != null) {
            fragment.headerView.showLoadFailed();
        }
        fragment.showToast("");
    }
}
