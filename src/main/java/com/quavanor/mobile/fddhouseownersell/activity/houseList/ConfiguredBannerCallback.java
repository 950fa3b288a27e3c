/*
 * Handles the banner request for ConfiguredHouseListActivity. On success it tags each banner with
 * a fixed analytics point name, hands the list to the activity's banner view and then starts the
 * filter load with loadFilters, so filters are requested only after banners arrive. On failure it
 * sets headerRefreshTask as the loading view's retry and shows the failed state.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.BannerVo;

import java.util.List;

class ConfiguredBannerCallback extends Toolkit.EmptyApiCallback {
    final ConfiguredHouseListActivity activity;

    ConfiguredBannerCallback(ConfiguredHouseListActivity activity) {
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

    public void applyBanners(List<BannerVo> result,String msg,String type) {
        super.onSuccess(result, msg, type);
        // A null list skips tagging but is still passed on to setBanners.
        if (result != null) {
            for (BannerVo bannerVo : result) {
                bannerVo.setUemngPointName("活动列表_banner");
            }
        }
        activity.bannerView.setBanners(result);
        activity.loadFilters();
    }

    public void showBannerError(List<BannerVo> result, String msg, String type) {
        super.onFailure(result, msg, type);
        activity.loadingView.setCallback(activity.headerRefreshTask);
        activity.loadingView.showLoadFailed();
    }
}
