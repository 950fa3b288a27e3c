package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Transport near a house.
 */
public class Transportation extends BaseVo {

    @SerializedName("metros")
    List<Metro> metros;

    public List<Metro> getMetros() {
        return metros;
    }

    public void setMetros(List<Metro> metros) {
        this.metros = metros;
    }
}
