/*
 * Handles the banner request for RecommendHouseListActivity. On success it gives the list to
 * applyBannerData and then loads houses with refreshHouses, so houses are requested only after
 * banners succeed. On failure bannerRefreshTask becomes the loading view's retry and the failed
 * state is shown.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.BannerVo;

import java.util.List;

class RecommendBannerCallback extends Toolkit.EmptyApiCallback {
    final RecommendHouseListActivity activity;

    RecommendBannerCallback(RecommendHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object result,String msg,String type) {
        showBannerError((List<BannerVo>) result,msg,type);
    }

    @Override
    public void onSuccess(Object result,String msg,String type) {
        applyBanners((List<BannerVo>) result,msg,type);
    }

    public void applyBanners(List<BannerVo> result,String type,String msg) {
        super.onSuccess(result, type, msg);
        activity.applyBannerData(result);
        activity.refreshHouses();
    }

    public void showBannerError(List<BannerVo> result, String type, String msg) {
        super.onFailure(result, type, msg);
        activity.loadingView.setCallback(activity.bannerRefreshTask);
        activity.loadingView.showLoadFailed();
    }
}
