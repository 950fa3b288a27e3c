/*
 * Gson-mapped description of one way a buyer can book a viewing: its label, whether it books
 * directly, how many agents of that kind are nearby, a commission rate and an agent level. Each
 * field is read from the JSON key in its @SerializedName and exposed through a plain getter and
 * setter pair with no logic between them.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Description ：约看类型
 */

public class BookingType extends BaseVo {

    @SerializedName("name")
    private String name;//文案（经济人、专家、经纪人小组）

    /**
     * A missing key leaves this int at 0, which reads the same as an explicit "not direct".
     */
    @SerializedName("is_direct")
    private int isDirect;//是否直接约看（0：否；1：是）

    @SerializedName("description")
    private String description;//描述

    @SerializedName("nearby_agent_count")
    private int nearbyAgentCount;//附近某类型的经纪人数量（直接约看的时候，该值为0）

    @SerializedName("commissionRate")
    private String commissionRate;//提成比例

    /**
     * The annotation binds this field to the agent_level key, so the Java name agencyLevel can
     * change freely but the key string must match the payload.
     */
    @SerializedName("agent_level")
    private int agencyLevel;//经纪人级别

    public int getAgencyLevel() {
        return agencyLevel;
    }

    public void setAgencyLevel(int agencyLevel) {
        this.agencyLevel = agencyLevel;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsDirect() {
        return isDirect;
    }

    public void setIsDirect(int isDirect) {
        this.isDirect = isDirect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNearbyAgentCount() {
        return nearbyAgentCount;
    }

    public void setNearbyAgentCount(int nearbyAgentCount) {
        this.nearbyAgentCount = nearbyAgentCount;
    }

}
