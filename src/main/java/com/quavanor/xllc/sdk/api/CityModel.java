/*
 * Holds a city id, a city name and a version string, with underscore field names; only setters are
 * declared.
 */
package com.quavanor.xllc.sdk.api;

/**
 * 宿主设置的定位城市，getLocation 以JSON返回给H5
 */
public class CityModel {

    private String city_id;
    private String city_name;
    private String version;

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
