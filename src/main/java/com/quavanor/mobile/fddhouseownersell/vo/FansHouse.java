/*
 * A followed house as the fans list shows it, with every field kept as server text.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * The house a list of fans follows. Area, flat and price come as display text.
 */
public class FansHouse extends BaseVo {

    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;
    @SerializedName("house_image")
    String houseImage;
    @SerializedName("area")
    String area;
    @SerializedName("flat")
    String flat;
    @SerializedName("total_price")
    String totalPrice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHouseImage() {
        return houseImage;
    }

    public String getArea() {
        return area;
    }

    public String getFlat() {
        return flat;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
