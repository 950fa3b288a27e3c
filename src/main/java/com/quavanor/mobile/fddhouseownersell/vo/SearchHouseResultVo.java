package com.quavanor.mobile.fddhouseownersell.vo;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * One search suggestion. type 1 is a new-house project, 2 a community (cell), 4 a filter menu
 * item. Serializable, so the chosen one travels back to the caller in an Intent.
 */
public class SearchHouseResultVo extends BaseVo {

    @SerializedName("id")
    long id;
    @SerializedName("name")
    String name;
    @SerializedName("type")
    int type;
    @SerializedName("address")
    String address;
    @SerializedName("lat")
    Double lat;
    @SerializedName("lng")
    Double lng;
    /**
     * Set by the list on the first item of a type, which then shows the group title.
     */
    transient boolean groupFirstItem;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    /**
     * Unboxing throws NullPointerException when the answer had no coordinates.
     */
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    public boolean isGroupFirstItem() {
        return groupFirstItem;
    }

    public void setGroupFirstItem(boolean groupFirstItem) {
        this.groupFirstItem = groupFirstItem;
    }
}
