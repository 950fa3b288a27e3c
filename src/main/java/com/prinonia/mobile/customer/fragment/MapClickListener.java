/*
 * Map tap handler for HouseDetailsMapFragment that does nothing on a blank-map tap and returns
 * false when a built-in map POI is tapped.
 */
package com.prinonia.mobile.customer.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final HouseDetailsMapFragment fragment;

    MapClickListener(HouseDetailsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}
