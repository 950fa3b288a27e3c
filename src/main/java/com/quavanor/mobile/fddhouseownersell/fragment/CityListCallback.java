/*
 * Receives the city-list result for MapMainFragment. On success it stores the cities in the
 * application and starts location with locating set, so the location callback can match the
 * located city against this list. On failure it shows a toast with the tag.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.CityVo;

import java.util.List;

/**
 * 读取城市列表的回调
 */
class CityListCallback extends Toolkit.EmptyApiCallback {
    final MapMainFragment fragment;

    CityListCallback(MapMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj, String method, String tag) {
        List<CityVo> result = (List<CityVo>) obj;
        handleCitiesLoaded(result, method, tag);
    }

    @Override
    public void onFailure(Object obj, String method, String tag) {
        List<CityVo> result = (List<CityVo>) obj;
        handleCitiesFailed(result, method, tag);
    }

    public void handleCitiesLoaded(List<CityVo> entityList, String method, String tag) {
        CustomerApplication.getInstance().setCities(entityList);
        // locating is set before startLocation so that MapLocationCallback offers the city-switch
        // dialog on this run.
        fragment.locating = true;
        fragment.startLocation();
    }

    public void handleCitiesFailed(List<CityVo> entityList, String method, String tag) {
        fragment.showToast(tag);
    }
}
