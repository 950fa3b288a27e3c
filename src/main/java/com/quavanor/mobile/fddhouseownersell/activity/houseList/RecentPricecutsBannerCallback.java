/*
 * Handles the banner request for RecentPricecutsHouseListActivity. On success it hands the banners
 * to setBannerData and then starts the menu load with loadFromMenus, so menus are requested only
 * after banners succeed. On failure the loading view retries with loadTask.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.BannerVo;

import java.util.List;

class RecentPricecutsBannerCallback extends Toolkit.EmptyApiCallback {
    final RecentPricecutsHouseListActivity activity;

    RecentPricecutsBannerCallback(RecentPricecutsHouseListActivity activity) {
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
        // There is no null check here; the list reaches setBannerData as received.
        activity.setBannerData(result);
        activity.loadFromMenus();
    }

    public void showBannerError(List<BannerVo> result, String type, String msg) {
        super.onFailure(result, type, msg);
        activity.loadingView.setCallback(activity.loadTask);
        activity.loadingView.showLoadFailed();
    }
}
