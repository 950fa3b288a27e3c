/*
 * Stand-in for the Baidu map SDK: a snapshot of the map camera (zoom, centre) and the area the view shows.
 * Made by BaiduMap and handed to its OnMapStatusChangeListener and getMapStatus().
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Unlike the Baidu SDK's MapStatus, there are no rotate or overlook fields.
 */
public class MapStatus {
    public final float zoom;
    public final LatLng target;
    public final LatLngBounds bound;

    MapStatus(float zoom, LatLng target, LatLngBounds bound) {
        this.zoom = zoom;
        this.target = target;
        this.bound = bound;
    }
}
