/*
 * Gson model of one fan entry: a customer's id, avatar, name, two counts and a chat address. Each
 * is read from the key named in its @SerializedName and reached through a getter and setter.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Description ：粉丝信息
 */

public class FansVo extends BaseVo {

    /**
     * userId is a String, not a number, so compare it with equals.
     */
    @SerializedName("user_id")
    private String userId;//客户Id

    @SerializedName("avatar")
    private String avatar;//客户头像

    @SerializedName("realname")
    private String realName;//客户名字

    /**
     * Both counts arrive as Strings, so parse them, e.g. with Integer.parseInt, before doing
     * arithmetic, and expect null when a key is missing.
     */
    @SerializedName("appointment_count")
    private String appointmentCount;//约看房源数

    @SerializedName("cancelled_count")
    private String cancelledCount;//取消约看数

    @SerializedName("consultation_url")
    private String consultationUrl;//聊天地址


    public String getAppointmentCount() {
        return appointmentCount;
    }

    public void setAppointmentCount(String appointmentCount) {
        this.appointmentCount = appointmentCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCancelledCount() {
        return cancelledCount;
    }

    public void setCancelledCount(String cancelledCount) {
        this.cancelledCount = cancelledCount;
    }

    public String getConsultationUrl() {
        return consultationUrl;
    }

    public void setConsultationUrl(String consultationUrl) {
        this.consultationUrl = consultationUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
