/*
 * Holds one buyer comment as parsed for the house detail screen; all fields are read-only here.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * One buyer comment on a house: who wrote it, when, the two ratings and the text.
 */
public class HouseDetailCommentVo extends BaseVo {

    @SerializedName("id")
    long id;
    @SerializedName("customer_avatar")
    String customerAvatar;
    @SerializedName("customer_name")
    String customerName;
    @SerializedName("create_time")
    String createTime;
    @SerializedName("ontime_degree")
    float ontimeDegree;
    @SerializedName("attitude")
    float attitude;
    @SerializedName("content")
    String content;

    public long getId() {
        return id;
    }

    public String getCustomerAvatar() {
        return customerAvatar;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public float getOntimeDegree() {
        return ontimeDegree;
    }

    public float getAttitude() {
        return attitude;
    }

    public String getContent() {
        return content;
    }
}
