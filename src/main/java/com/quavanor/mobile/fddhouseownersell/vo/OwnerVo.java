/*
 * Holds an owner profile for one house as Gson binds it: two rate strings, house and owner IDs, a
 * combined name-and-gender string and a suggested viewing time, each with a plain getter and
 * setter.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

public class OwnerVo extends BaseVo{

    /**
     * Gson can call this empty no-argument constructor to create an instance before it fills the
     * fields.
     */
    public OwnerVo() {
    }

    /**
     * Both rates are kept as the strings received; nothing here parses them, so any formatting
     * comes from the source.
     */
    @SerializedName("chat_reply_rate")
    private String chatReplyRate;
    @SerializedName("direct_appoint_agree_rate")
    private String directAppointAgreeRate;
    /**
     * houseId and ownerId are primitive longs, so a missing or null JSON value leaves 0 rather
     * than null, and callers cannot tell an absent ID from 0.
     */
    @SerializedName("house_id")
    private long houseId;
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("owner_name_and_gender")
    private String ownerNameAndGender;
    @SerializedName("suggest_look_house_time")
    private String suggestLookHouseTime;

    /**
     * 在线响应率 ("chat_reply_rate")
     */
    public String getChatReplyRate() {
        return chatReplyRate;
    }

    public void setChatReplyRate(String chatReplyRate) {
        this.chatReplyRate = chatReplyRate;
    }

    /**
     * 预约看房成功率 ("direct_appoint_agree_rate")
     */
    public String getDirectAppointAgreeRate() {
        return directAppointAgreeRate;
    }

    public void setDirectAppointAgreeRate(String directAppointAgreeRate) {
        this.directAppointAgreeRate = directAppointAgreeRate;
    }

    /**
     * 房源ID ("house_id")
     */
    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    /**
     * 房主id ("owner_id")
     */
    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }
    /**
     * 房主姓名和性别 ("owner_name_and_gender")
     */
    public String getOwnerNameAndGender() {
        return ownerNameAndGender;
    }

    public void setOwnerNameAndGender(String ownerNameAndGender) {
        this.ownerNameAndGender = ownerNameAndGender;
    }

    /**
     * 建议看房时间 ("suggest_look_house_time")
     */
    public String getSuggestLookHouseTime() {
        return suggestLookHouseTime;
    }

    public void setSuggestLookHouseTime(String suggestLookHouseTime) {
        this.suggestLookHouseTime = suggestLookHouseTime;
    }
}
