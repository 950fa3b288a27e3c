/*
 * Wraps the "owner_chats" array as a list of SellHouseConsultVo; the list is null when the key is
 * absent, so callers must check it before they iterate.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SellHouseConsultResult extends BaseVo {
    @SerializedName("owner_chats")
    private List<SellHouseConsultVo> ownerChats;

    public List<SellHouseConsultVo> getOwnerChats() {
        return ownerChats;
    }

    public void setOwnerChats(List<SellHouseConsultVo> ownerChats) {
        this.ownerChats = ownerChats;
    }
}
