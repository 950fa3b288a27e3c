/*
 * Holds one message-center entry with public fields that are read directly. The numbers are boxed
 * Longs, so a missing key leaves null, and unboxing that null throws.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * 消息中心
 */
public class MyMessage extends BaseVo {

    @SerializedName("user_id")
    public Long userId;
    @SerializedName("type")
    public Long type;
    @SerializedName("id")
    public Long id;
    @SerializedName("is_read")
    public Long isRead;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("redirect_url")
    public String redirectUrl;
}
