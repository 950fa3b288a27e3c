/*
 * Receives the result from LocationHelper. On success it stores the location, sets both current
 * and centre coordinates, and moves the map. On failure it shows a toast and stops locating.
 */
package com.quavanor.mobile.fddhouseownersell.fragment.support;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.quavanor.mobile.fddhouseownersell.utils.LocationHelper;

class MapLocationCallback implements LocationHelper.LocationCallback {
  final Base_Map_Fragment mapFragment;

  MapLocationCallback(Base_Map_Fragment map_fragment) {
    mapFragment = map_fragment;
  }

  @Override
  public void onLocated(boolean succ, BDLocation location) {
    if (succ) {
      mapFragment.location = location;
      mapFragment.updateCurrentLatLng();
      mapFragment.centerLatLng = new LatLng(mapFragment.location.getLatitude(), mapFragment.location.getLongitude());
      String cityName = location.getCity();
      cityName = cityName.replaceAll("市", "");
      double lat = location.getLatitude();
      double lng = location.getLongitude();
      // Passing false makes a failed move show a toast rather than call startLocation again, which
      // keeps failures from looping.
      mapFragment.moveToLocation(false);
    } else{
      mapFragment.showToast("定位失败");
      mapFragment.locationHelper.stopLocate();
    }
  }
}
