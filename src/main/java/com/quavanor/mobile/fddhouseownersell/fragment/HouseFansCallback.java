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
    public void onFailure(Object o, String s, String s1) {
        handleFansFailed((List<HouseFansVo>)o, s, s1);
    }

    @Override
    public void onSuccess(Object o, String s, String s1) {
        handleFansLoaded((List<HouseFansVo>)o, s, s1);
    }

    public void handleFansLoaded(List<HouseFansVo> houseFansVos, String s, String s2) {
        if (fragment.headerView != null) {
            fragment.headerView.hideLoading();
        }
        fragment.buildExpandableItems(houseFansVos);
        fragment.bindPageData(fragment.listItems);
    }

    public void handleFansFailed(List<HouseFansVo> houseFansVos, String s, String s1) {
        fragment.refreshLayout.stopRefresh();
        if (fragment.headerView != null) {
            fragment.headerView.showLoadFailed();
        }
        fragment.showToast(s1);
    }

    @Override
    public void onError(VolleyError volleyError) {
        fragment.refreshLayout.stopRefresh();
        if (fragment.headerView != null) {
            fragment.headerView.showLoadFailed();
        }
        fragment.showToast("");
    }
}
