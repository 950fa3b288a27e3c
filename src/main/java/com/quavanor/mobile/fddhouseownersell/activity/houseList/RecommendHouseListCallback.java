/*
 * Delivers the recommended house list to RecommendHouseListActivity through onDataLoaded; on
 * failure it sets refreshTask as the loading view's retry and shows the failed state.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.House;

import java.util.List;

class RecommendHouseListCallback extends Toolkit.EmptyApiCallback {
    final RecommendHouseListActivity activity;

    RecommendHouseListCallback(RecommendHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object result,String msg,String type) {
        showHouseError((List<House>) result,msg,type);
    }

    @Override
    public void onSuccess(Object result,String msg,String type) {
        applyHouses((List<House>) result,msg,type);
    }

    @Override
    public void resetState() {
        // The base reset runs first and then the loading indicator is hidden; the other house
        // callbacks shown here do not call the base reset.
        super.resetState();
        activity.loadingView.hideLoading();
    }

    public void applyHouses(List<House> result,String type,String msg) {
        super.onSuccess(result, type, msg);
        // The list is passed on as received, without a null or empty check.
        activity.onDataLoaded(result);
    }

    public void showHouseError(List<House> result, String type, String msg) {
        super.onFailure(result, type, msg);
        activity.loadingView.setCallback(activity.refreshTask);
        activity.loadingView.showLoadFailed();
    }
}
