/*
 * Receives the banner request result for SecondHouseListFragment. On success it hands the banners
 * to the fragment's banner view and continues the load chain with loadContent. On failure it sets
 * retryEsfList as the loading controller's retry action and shows the failed state, so a retry
 * repeats the banner request.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.BannerVo;

import java.util.List;

class BannerCallback extends Toolkit.EmptyApiCallback<List<BannerVo>> {

    final SecondHouseListFragment owner;

    BannerCallback(SecondHouseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(List<BannerVo> data, String t, String m) {
        onBannerFailure(data, t, m);
    }

    @Override
    public void onSuccess(List<BannerVo> data, String t, String m) {
        onBannerSuccess(data, t, m);
    }

    public void onBannerSuccess(List<BannerVo> banners, String t, String m) {
        super.onSuccess(banners, t, m);
        owner.setBanners(banners);
        owner.loadContent();
    }

    public void onBannerFailure(List<BannerVo> banners, String t, String m) {
        super.onFailure(banners, t, m);
        owner.headerView.setCallback(owner.retryEsfList);
        owner.headerView.showLoadFailed();
    }
}
