/*
 * Stand-in for the Baidu map SDK: a geographic point (latitude, longitude in degrees).
 * Plain value holder; no network or native code.
 */
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
