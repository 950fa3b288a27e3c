/*
 * Carries one appraisal price read from appraisal_price as display text, units included, so no
 * numeric conversion happens here.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

public class EstimateHouseVo extends BaseVo {

    /**
     * appraisal_price : 193万
     */

    @SerializedName("appraisal_price")
    String appraisalPrice;

    public String getAppraisalPrice() {
        return appraisalPrice;
    }

    public void setAppraisalPrice(String appraisalPrice) {
        this.appraisalPrice = appraisalPrice;
    }
}
