/*
 * Handles each location result for MapMainFragment. On success it stores the location and map
 * centre, strips 市 from the city name and compares it with the current city. A match zooms the map
 * and passes the city id and coordinates to NewHouseSDK. A known but different city passes that
 * city's id and, on the run started after the city list loaded, offers a switch dialog. An unknown
 * city shows a not-yet-open toast and sends city id 0. Failures, and results with neither a city
 * nor a latitude, stop location and reset the map.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.utils.BaiduMapUtils;
import com.quavanor.mobile.fddhouseownersell.utils.LocationHelper;
import com.quavanor.mobile.fddhouseownersell.vo.CityVo;
import com.prinonia.mobile.NewHouseSDK;

/**
 * 定位回调
 */
class MapLocationCallback implements LocationHelper.LocationCallback {
    final MapMainFragment fragment;

    MapLocationCallback(MapMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocated(boolean succ, BDLocation location) {
        if (succ) {
            fragment.location = location;
            fragment.centerLatLng = new LatLng(fragment.location.getLatitude(), fragment.location.getLongitude());
            fragment.updateCurrentLatLng();
            String locCityName = location.getCity();
            if (locCityName != null) {
                //百度定位城市后面会带市字
                fragment.locatedCityName = locCityName.replaceAll("市", "");
                // The comparison ignores case; when no current city is set, the else branch below
                // runs instead.
                if (CustomerApplication.getInstance().getCity() != null
                        && fragment.locatedCityName.equalsIgnoreCase(CustomerApplication.getInstance().getCity().getName())) {
                    if (fragment.centerLatLng!=null){
                        BaiduMapUtils.moveToZoomed(fragment.centerLatLng, 17.5F);
                    }
                    NewHouseSDK.getInstance().currentCityId = CustomerApplication.getInstance().getCity().getCityId();
                    NewHouseSDK.getInstance().lat = location.getLatitude();
                    NewHouseSDK.getInstance().lng = location.getLongitude();
                    fragment.zoomedIn = true;

                } else {
                    //判断是否存在这个城市
                    CityVo cityVo = CustomerApplication.getInstance().findCityByName(fragment.locatedCityName);
                    if (cityVo == null) {
                        // The unsupported-city toast, the SDK update and the reset happen only
                        // when a current city exists; otherwise this result changes nothing
                        // further.
                        if (CustomerApplication.getInstance().getCity() != null) {
                            fragment.showToast("当前定位城市暂未开通");
                            NewHouseSDK.getInstance().currentCityId = 0;
                            NewHouseSDK.getInstance().lat = location.getLatitude();
                            NewHouseSDK.getInstance().lng = location.getLongitude();
                            fragment.resetWithSupportType();
                        }
                    } else {
                        NewHouseSDK.getInstance().currentCityId = cityVo.getCityId();
                        NewHouseSDK.getInstance().lat = location.getLatitude();
                        NewHouseSDK.getInstance().lng = location.getLongitude();
                        // Only the first result after the city list loaded can show the dialog,
                        // because locating is set to false at the end of every callback.
                        if (fragment.locating) {
                            //显示切换城市dialog
                            fragment.showLocationDialog(cityVo.getName());
                        }
                    }
                }
            } else {
                // A result with no city but a non-zero latitude stops nothing, so location keeps
                // running for a later result.
                if (location.getLatitude() == 0) {
                    //一直定位出不了城市,也出不了经纬度
                    fragment.locationHelper.stopLocate();
                    fragment.resetWithSupportType();
                }
            }
        } else {
            fragment.showToast("定位失败");
            fragment.locationHelper.stopLocate();
            fragment.resetWithSupportType();
        }
        fragment.locating = false;
    }
}
