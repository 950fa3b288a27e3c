package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Unread counts: messages, and viewings not rated yet.
 */
public class UnReadVo extends BaseVo {

    @SerializedName("message_count")
    int messageCount;
    @SerializedName("unevaluated_count")
    int unevaluatedCount;

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getUnevaluatedCount() {
        return unevaluatedCount;
    }

    public void setUnevaluatedCount(int unevaluatedCount) {
        this.unevaluatedCount = unevaluatedCount;
    }
}
