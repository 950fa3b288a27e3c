/*
 * On a marker tap, builds a status update for the marker's position and animates the activity's
 * baiduMap to it. The update is also stored in the activity's statusUpdate field, which the
 * activity and this listener share.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;

/**
 * Centres the map on the tapped marker; returning false leaves the rest to the map.
 */
class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final HouseLocationMapActivity activity;

    MarkerClickListener(HouseLocationMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        activity.statusUpdate = MapStatusUpdateFactory.newLatLng(marker.getPosition());
        activity.baiduMap.animateMapStatus(activity.statusUpdate);
        return false;
    }
}
