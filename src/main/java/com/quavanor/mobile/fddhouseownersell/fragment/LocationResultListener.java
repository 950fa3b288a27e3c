/*
 * Handles a location fix for MainMenuFragment. On success it saves the fix and the city name on
 * the fragment. It then compares that name with the application's current city to decide what
 * NewHouseSDK receives and whether to offer a city switch. A failed fix or a missing city name
 * stops locating.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.baidu.location.BDLocation;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.utils.LocationHelper;
import com.quavanor.mobile.fddhouseownersell.vo.CityVo;
import com.prinonia.mobile.NewHouseSDK;

class LocationResultListener implements LocationHelper.LocationCallback {
    final MainMenuFragment fragment;
    LocationResultListener(MainMenuFragment fragment){this.fragment = fragment;}
    @Override public void onLocated(boolean ok, BDLocation location) {
        if (ok) {
            fragment.location = location;
            String cityName = location.getCity();
            if (cityName != null) {
                cityName = cityName.replaceAll("", "");
                fragment.statusText = cityName;
                // Same city, compared ignoring case: the SDK gets the current city id along with
                // the coordinates.
                if (CustomerApplication.getInstance().getCity() != null
                        && cityName.equalsIgnoreCase(CustomerApplication.getInstance().getCity().getName())) {
                    NewHouseSDK.getInstance().currentCityId = CustomerApplication.getInstance().getCity().getCityId();
                    NewHouseSDK.getInstance().lat = location.getLatitude(); // 定位的纬度
                    NewHouseSDK.getInstance().lng = location.getLongitude(); // 定位的经度
                } else {
                    CityVo curCity = CustomerApplication.getInstance().findCityByName(cityName);
                    // Unknown city: the toast and coordinates are given only when some city is
                    // already set, and the SDK city id is left untouched. When no city is set,
                    // nothing happens.
                    if (curCity == null) {
                        if (CustomerApplication.getInstance().getCity() != null) {
                            fragment.showToast("当前定位城市暂未开通");
                            NewHouseSDK.getInstance().lat = location.getLatitude(); // 定位的纬度
                            NewHouseSDK.getInstance().lng = location.getLongitude(); // 定位的经度
                        }
                    } else {
                        // Known but different city: the coordinates are passed on, and the
                        // fragment offers a switch through showCityDialog.
                        NewHouseSDK.getInstance().lat = location.getLatitude();
                        NewHouseSDK.getInstance().lng = location.getLongitude(); // 定位的经度
                        fragment.showCityDialog(curCity.getName());
                    }
                }
            } else {
                fragment.locationHelper.stopLocate();
            }
        } else {
            fragment.locationHelper.stopLocate();
        }
    }
}
