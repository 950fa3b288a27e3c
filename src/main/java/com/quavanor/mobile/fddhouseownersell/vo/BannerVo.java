/*
 * Carries one banner's picture and target link from the server, plus a client-set analytics event
 * name.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * A banner: its picture and the link it opens. uemngPointName is the analytics event that the
 * screen sets, not sent by the server.
 */
public class BannerVo extends BaseVo {

    @SerializedName("photo_url")
    String photoUrl;
    @SerializedName("redirect_url")
    String redirectUrl;
    /**
     * This field has no SerializedName, so Gson would use the field's own name. Since the server
     * does not send it, it stays null until a screen sets it.
     */
    String uemngPointName;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * The link a tap on the banner should open; it is null when the server sent none.
     */
    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getUemngPointName() {
        return uemngPointName;
    }

    public void setUemngPointName(String uemngPointName) {
        this.uemngPointName = uemngPointName;
    }
}
