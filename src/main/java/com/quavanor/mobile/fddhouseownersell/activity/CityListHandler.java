/*
 * Syncs the city list received from the server into CustomerApplication: the list replaces the
 * stored cities and the entry whose id matches the current city id becomes the current city
 * object.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.CityVo;

import java.util.List;

class CityListHandler extends Toolkit.EmptyApiCallback {

    final MainTabActivity activity;

    CityListHandler(MainTabActivity mainTabActivity) {
        activity = mainTabActivity;
    }

    @Override
    public void onSuccess(Object result, String title, String message) {
        applyCities((List<CityVo>) result, title, message);
    }

    public void applyCities(List<CityVo> result, String title,
            String message) {
        super.onSuccess(result, title, message);
        // 同步城市列表
        int cityId = CustomerApplication.getInstance().getCityId();

        // A null or empty list returns early, so the stored cities and current city stay as they
        // were.
        if (result == null || result.size() == 0) {
            return;
        }
        CustomerApplication.getInstance().setCities(result);

        // Stops at the first match; if no id matches, the current city object is left unchanged
        // while the list is still replaced.
        for (int i = 0, size = result.size(); i < size; i++) {
            if (result.get(i).getCityId() == cityId) {
                CustomerApplication.getInstance().setCity(result.get(i));
                break;
            }
        }
    }
}
