/*
 * Stand-in for the Baidu map SDK: a point of interest printed on the base map, passed to
 * OnMapClickListener.onMapPoiClick. This stand-in draws no base map, so it never makes one.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
