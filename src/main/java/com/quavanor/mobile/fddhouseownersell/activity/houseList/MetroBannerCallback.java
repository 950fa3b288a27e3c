/*
 * Handles the banner reply of the metro page; the filter menus are requested only after the
 * banners are shown, so nothing later starts after a banner failure.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.BannerVo;

import java.util.List;

/**
 * Banner step of the metro page. On success it shows the banners and goes on to the filter menus;
 * on failure the retry starts again from the banners.
 */
class MetroBannerCallback extends Toolkit.EmptyApiCallback<List<BannerVo>> {
    final MetroHouseListActivity activity;

    MetroBannerCallback(MetroHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<BannerVo> result, String code, String msg) {
        super.onSuccess(result, code, msg);
        activity.showBanners(result);
        activity.loadFilterMenus();
    }

    @Override
    public void onFailure(List<BannerVo> result, String code, String msg) {
        super.onFailure(result, code, msg);
        // Set before showLoadFailed, so the retry target is in place when the error view appears.
        activity.loadingView.setCallback(activity.initRunnable);
        activity.loadingView.showLoadFailed();
    }
}
