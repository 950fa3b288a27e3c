/*
 * Holds one residential community as parsed from the server's JSON.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * A residential community (cell): its id, name and average price per square metre; a price of 0
 * means none is known.
 */
public class Cell extends BaseVo {

    @SerializedName("id")
    long id;
    @SerializedName("name")
    String name;
    @SerializedName("price")
    double price;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }
}
