/*
 * Carries booking details as public fields for Gson; each JSON key matches its field name, so the
 * annotations keep the keys fixed if a field is renamed.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

public class BookingInfoVo extends BaseVo {
    @SerializedName("yuyueType")
    public int yuyueType;

    @SerializedName("houseID")
    public String houseID;

    @SerializedName("customerID")
    public String customerID;

    @SerializedName("appointmentTimeStart")
    public String appointmentTimeStart;

    @SerializedName("appointmentTimeEnd")
    public String appointmentTimeEnd;

    @SerializedName("sex")
    public String sex;

    @SerializedName("name")
    public String name;

    /**
     * Coordinates are Strings, so any numeric parsing is left to callers.
     */
    @SerializedName("lat")
    public String lat;

    @SerializedName("lng")
    public String lng;

    @SerializedName("isSwap")
    public boolean isSwap;

    @SerializedName("jingjiren")
    public int jingjiren;

    @SerializedName("date")
    public int date;
}
