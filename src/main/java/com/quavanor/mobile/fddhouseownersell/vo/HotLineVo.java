/*
 * Gson model holding two hotline strings, read from buyer_hot_line and seller_hot_line. Either one
 * is null when its key is missing from the JSON.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

public class HotLineVo extends BaseVo {

    @SerializedName("buyer_hot_line")
    String buyerHotLine;
    @SerializedName("seller_hot_line")
    String sellerHotLine;

    public String getBuyerHotLine() {
        return buyerHotLine;
    }

    public void setBuyerHotLine(String buyerHotLine) {
        this.buyerHotLine = buyerHotLine;
    }

    public String getSellerHotLine() {
        return sellerHotLine;
    }

    public void setSellerHotLine(String sellerHotLine) {
        this.sellerHotLine = sellerHotLine;
    }
}
