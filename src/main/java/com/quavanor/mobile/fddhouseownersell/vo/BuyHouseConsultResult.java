/*
 * Gson wrapper whose buyer_chats array becomes a list of BuyHouseConsultVo; the list stays null
 * when the key is absent, so check it before iterating.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 求购房子，咨询的结果
 */
public class BuyHouseConsultResult extends BaseVo {
    @SerializedName("buyer_chats")
    private List<BuyHouseConsultVo> buyerChats;

    public List<BuyHouseConsultVo> getBuyerChats() {
        return buyerChats;
    }

    public void setBuyerChats(List<BuyHouseConsultVo> buyerChats) {
        this.buyerChats = buyerChats;
    }
}
