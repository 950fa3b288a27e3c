package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * A metro station near a house: line, station and walking distance in metres.
 */
public class Metro extends BaseVo {

    @SerializedName("line_name")
    String lineName;
    @SerializedName("station_name")
    String stationName;
    @SerializedName("distance")
    int distance;

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
