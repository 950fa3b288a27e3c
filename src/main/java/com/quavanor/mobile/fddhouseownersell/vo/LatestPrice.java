package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * A house's latest price change; a negative difference is a price cut (万).
 */
public class LatestPrice extends BaseVo {

    @SerializedName("price_difference")
    double priceDifference;

    public double getPriceDifference() {
        return priceDifference;
    }

    public void setPriceDifference(double priceDifference) {
        this.priceDifference = priceDifference;
    }
}
