/*
 * Receives the seller's house list for the main selling screen and decides which house to show.
 * When intentHouseId is non-zero, it looks for that id, binds and selects the match, and clears
 * intentHouseId so that later reloads use selectedTab. Otherwise the house at selectedTab is
 * bound. An empty or null list closes this screen and starts ActivityHousePublishInfo. A failure
 * or network error shows the loading view's failed state. Every outcome except an empty list sets
 * the sell-empty preference to false.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.content.Intent;
import android.view.View;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.AppPrefs;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.vo.SellerHouse;

import java.util.List;

class SellerHouseListCallback implements ApiCallback {

    final ActivityHousePublishMain activity;

    SellerHouseListCallback(ActivityHousePublishMain activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object object, String code, String message) {
        this.onHousesLoadFailed((List<SellerHouse>) object, code, message);
    }

    @Override
    public void onSuccess(Object object, String code, String message) {
        this.onHousesLoaded((List<SellerHouse>) object, code, message);
    }

    public void onHousesLoaded(List<SellerHouse> houses, String code, String message) {
        if (activity.loadingView != null)
            activity.loadingView.hideLoading();
        activity.houses = houses;
        if (activity.intentHouseId != 0) {
            if (activity.houses != null && activity.houses.size() != 0) {
                AppPrefs.setSellEmpty(false);
                activity.container_layout.setVisibility(View.VISIBLE);
                boolean find = false;
                // The title is set from the first house before searching, so it is correct when
                // nothing matches. For example, if intentHouseId 42 is missing, house 0 is titled
                // and bound, and selectedTab and intentHouseId keep their values.
                activity.setHeaderTitle(activity.houses.get(0).getCellName());
                for (int i = 0; i < activity.houses.size(); i++) {
                    if (activity.houses.get(i).getHouseId() == activity.intentHouseId) {
                        activity.setHeaderTitle(activity.houses.get(i).getCellName());
                        activity.bindHouse(i);
                        activity.selectedTab = i;
                        activity.intentHouseId = 0;
                        find = true;
                        break;
                    }
                }
                if (!find)
                    activity.bindHouse(0);
                // The equity cover is shown whenever the isfirsinsell switch is on; this code
                // reads the switch but does not change it.
                if (UserPreferences.getSwitchState("isfirsinsell")) {
                    activity.showEquityCover();
                }
            } else {
                activity.container_layout.setVisibility(View.GONE);
                // With no houses to bind, this screen closes and hands control to
                // ActivityHousePublishInfo.
                activity.finish();
                Intent intent = new Intent(activity, ActivityHousePublishInfo.class);
                activity.startActivity(intent);
            }
        } else {
            if (activity.houses != null && activity.houses.size() != 0) {
                AppPrefs.setSellEmpty(false);
                activity.container_layout.setVisibility(View.VISIBLE);
                // selectedTab must still be a valid index into the new list; get throws if the
                // list now has fewer houses than that.
                activity.setHeaderTitle(activity.houses.get(activity.selectedTab).getCellName());
                activity.bindHouse(activity.selectedTab);
                if (UserPreferences.getSwitchState("isfirsinsell")) {
                    activity.showEquityCover();
                }
            } else {
                activity.container_layout.setVisibility(View.GONE);
                activity.finish();
                Intent intent = new Intent(activity, ActivityHousePublishInfo.class);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Load failures keep the existing screen and only switch the loading view to its failed state.
     */
    public void onHousesLoadFailed(List<SellerHouse> houses, String code, String message) {
        if (activity.loadingView != null)
            activity.loadingView.showLoadFailed();
        AppPrefs.setSellEmpty(false);
    }

    @Override
    public void onError(VolleyError error) {
        if (activity.loadingView != null)
            activity.loadingView.showLoadFailed();
        AppPrefs.setSellEmpty(false);
    }
}
