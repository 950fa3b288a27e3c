/*
 * Describes one file attached to a published house, in the shape the server sends and receives.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * An attachment of a published house, such as the owner's voice clip. operate tells the server
 * what to do with it on save: "add" or "delete".
 */
public class Attachment extends BaseVo {

    @SerializedName("url")
    String url;
    /**
     * Length of the clip in seconds.
     */
    @SerializedName("length")
    long length;
    @SerializedName("size")
    long size;
    @SerializedName("operate")
    String operate;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    /**
     * Size and operate have only setters, so they are filled when building a save request.
     */
    public void setSize(long size) {
        this.size = size;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }
}
