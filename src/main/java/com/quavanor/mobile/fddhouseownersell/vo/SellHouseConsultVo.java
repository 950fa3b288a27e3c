package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 卖房咨询：一位买家与业主就某套房子的聊天
 * <p/>
 * Also kept in the local database, where the list of one house is looked up by ownerId and
 * houseId. type 1 and 2 pick the tag colour (green, yellow).
 */
public class SellHouseConsultVo extends DataSupport implements Serializable {

    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("house_id")
    private long houseId;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("username")
    private String username;
    @SerializedName("content")
    private String content;
    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    @SerializedName("time")
    private String time;
    @SerializedName("type")
    private int type;
    @SerializedName("consultation_url")
    private String consultationUrl;

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getConsultationUrl() {
        return consultationUrl;
    }
}
