/*
 * Gson model holding a single credit rank string read from credit_rank, with one getter and
 * setter; the rank is null when the key is absent.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * 信用信息
 * <p/>
 */
public class CreditVo extends BaseVo {

    /**
     * credit_rank : S
     */

    @SerializedName("credit_rank")
    private String creditRank;

    public String getCreditRank() {
        return creditRank;
    }

    public void setCreditRank(String creditRank) {
        this.creditRank = creditRank;
    }
}
