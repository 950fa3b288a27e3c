/*
 * Stand-in for the Baidu search SDK: a POI detail request, by the POI's uid.
 */
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String poiUid;

    public PoiDetailSearchOption poiUid(String poiUid) {
        this.poiUid = poiUid;
        return this;
    }
}
