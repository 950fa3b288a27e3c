/*
 * A generic server answer whose payload type T the parsing caller picks.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * An answer whose payload sits in "data".
 */
public class ApiResponse<T> extends BaseVo {

    @SerializedName("data")
    T data;

    /**
     * Gives null when the answer had no data or an explicit null.
     */
    public T getData() {
        return data;
    }
}
