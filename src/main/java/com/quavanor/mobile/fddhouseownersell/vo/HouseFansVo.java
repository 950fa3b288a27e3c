/*
 * A Gson-mapped pair of one house object (key house) and its fans list (key fans); either is null
 * when its key is absent.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HouseFansVo extends BaseVo {
    @SerializedName("house")
    private FansHouse house;

    public List<FansVo> getFans() {
        return fans;
    }

    public void setFans(List<FansVo> fans) {
        this.fans = fans;
    }

    @SerializedName("fans")
    private List<FansVo> fans;

    public FansHouse getHouse() {
        return house;
    }

    public void setHouse(FansHouse house) {
        this.house = house;
    }

}
