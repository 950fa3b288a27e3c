package com.quavanor.mobile.fddhouseownersell.fragment;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.net.callback.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.vo.HouseFansVo;

import java.util.List;

class HouseFansCallback implements ApiCallback {
    final HouseFansFragment fragment;

    HouseFansCallback(HouseFansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object o, String s, String s1) {
        handleFansFailed((List<HouseFansVo>)o, s, s1);
    }

    @Override
    public void onCompleted(Object o, String s, String s1) {
        handleFansLoaded((List<HouseFansVo>)o, s, s1);
    }

    public void handleFansLoaded(List<HouseFansVo> houseFansVos, String s, String s2) {
        if (fragment.loadingView != null) {
            fragment.loadingView.hide();
        }
        HouseFansFragment.applyFansList(fragment, houseFansVos);
        fragment.ensureNetwork(fragment.listItems);
    }

    public void handleFansFailed(List<HouseFansVo> houseFansVos, String s, String s1) {
        fragment.refreshLayout.finishRefreshing();
        if (fragment.loadingView != null) {
            fragment.loadingView.showRetry();
        }
        fragment.showToast(s1);
    }

    @Override
    public void onError(VolleyError volleyError) {
        fragment.refreshLayout.finishRefreshing();
        if (fragment.loadingView != null) {
            fragment.loadingView.showRetry();
        }
        fragment.showToast("");
    }
}
