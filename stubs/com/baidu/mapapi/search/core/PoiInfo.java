/*
 * Stand-in for the Baidu search SDK: one point of interest in a PoiResult (id, name, position).
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String uid;
    public String name;
    public LatLng location;
}
