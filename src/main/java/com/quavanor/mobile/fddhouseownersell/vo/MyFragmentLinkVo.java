/*
 * Carries two redirect URLs bound by Gson; the Java field names differ from the JSON keys, so the
 * SerializedName values must match the response, not the field names.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

public class MyFragmentLinkVo extends BaseVo {
    @SerializedName("match_appoint_transaction_redirect_url")
    private String directBookingUrl;

    @SerializedName("wiki_redirect_url")
    private String myWikiUrl;

    public String getDirectBookingUrl() {
        return directBookingUrl;
    }

    public void setDirectBookingUrl(String directBookingUrl) {
        this.directBookingUrl = directBookingUrl;
    }

    public String getMyWikiUrl() {
        return myWikiUrl;
    }

    public void setMyWikiUrl(String myWikiUrl) {
        this.myWikiUrl = myWikiUrl;
    }

}
