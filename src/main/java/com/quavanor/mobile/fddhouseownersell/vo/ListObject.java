package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An answer whose payload is a list in "data".
 */
public class ListObject<T> extends BaseVo {

    @SerializedName("data")
    List<T> data;

    public List<T> getData() {
        return data;
    }
}
