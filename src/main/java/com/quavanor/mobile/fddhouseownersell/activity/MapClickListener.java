/*
 * Registered on HouseLocationMapActivity's Baidu map. Both callbacks are empty, and the POI
 * callback returns false, which leaves the tap unhandled by this listener.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/**
 * Map and POI taps do nothing on the house location map.
 */
class MapClickListener implements BaiduMap.OnMapClickListener {
    final HouseLocationMapActivity activity;

    MapClickListener(HouseLocationMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}
