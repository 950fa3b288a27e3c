/*
 * Stand-in for the Baidu map SDK: the description of something to draw on the map; BaiduMap.addOverlay
 * turns it into an Overlay that the map keeps.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay(BaiduMap map);
}
