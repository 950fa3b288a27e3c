/*
 * Stand-in for the Baidu map SDK: converts between map points and MapView pixels. The stand-in map is a
 * flat grid centred on the map's target, 360 / (256 * 2^zoom) degrees a pixel on both axes.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        double scale = BaiduMap.degreesPerPixel(map.zoom);
        int x = (int) Math.round(map.width() / 2.0 + (latLng.longitude - map.target.longitude) / scale);
        int y = (int) Math.round(map.height() / 2.0 - (latLng.latitude - map.target.latitude) / scale);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = BaiduMap.degreesPerPixel(map.zoom);
        double lng = map.target.longitude + (point.x - map.width() / 2.0) * scale;
        double lat = map.target.latitude - (point.y - map.height() / 2.0) * scale;
        return new LatLng(lat, lng);
    }
}
