/*
 * Stand-in for the Baidu location SDK: one location fix (type code, latitude, longitude, city, address).
 * Made by LocationClient from its setting.
 */
package com.baidu.location;

public class BDLocation {
    /** Fix from the network locator. */
    static final int TYPE_NETWORK_LOCATION = 161;
    /** No fix could be made. */
    static final int TYPE_CRITERIA_EXCEPTION = 62;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(int locType, double latitude, double longitude, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    /**
     * Gives only the city here; in the Baidu SDK getAddrStr gives the full address string.
     */
    public String getAddrStr() {
        return city;
    }
}
