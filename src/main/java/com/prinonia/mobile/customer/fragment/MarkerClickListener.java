/*
 * Re-centres the fragment's map on whichever marker is tapped and passes the tap to the current
 * MyOverlay of search results, if one exists.
 */
package com.prinonia.mobile.customer.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final HouseDetailsMapFragment fragment;

    MarkerClickListener(HouseDetailsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        LatLng markerPoint = marker.getPosition();
        fragment.msu = MapStatusUpdateFactory.newLatLng(markerPoint);
        fragment.bdMap.animateMapStatus(fragment.msu);
        // itemOverlay stays null until the first search returns results, so taps before then only
        // re-centre the map.
        if(fragment.itemOverlay != null){
            fragment.itemOverlay.onMarkerClick(marker);
        }
        return false;
    }
}
