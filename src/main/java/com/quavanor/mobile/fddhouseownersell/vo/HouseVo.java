/*
 * Holds the house attached to an appointment, as the server sends it. Only the listing id can be
 * changed, through its setter; the rest is read-only after parsing.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * The house of an appointment. Ids come as text; area and price are display text.
 */
public class HouseVo extends BaseVo {

    @SerializedName("fangyuan_id")
    String fangYuanId;
    @SerializedName("cell_id")
    String cellId;
    @SerializedName("cell_name")
    String cellName;
    @SerializedName("flat_type")
    String flatType;
    @SerializedName("house_area")
    String houseArea;
    @SerializedName("house_price")
    String housePrice;
    @SerializedName("cover_url")
    String coverUrl;
    @SerializedName("building_number")
    String buildingNumber;
    @SerializedName("room_number")
    String roomNumber;
    /**
     * Text of the verification state; one containing "审核" is still under review.
     */
    @SerializedName("truth_valid_status")
    String truthValidStatus;

    public String getFangYuanId() {
        return fangYuanId;
    }

    /**
     * The only setter, so a screen can point the house at another listing without reparsing.
     */
    public void setFangYuanId(String fangYuanId) {
        this.fangYuanId = fangYuanId;
    }

    public String getCellId() {
        return cellId;
    }

    public String getCellName() {
        return cellName;
    }

    public String getFlatType() {
        return flatType;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public String getHousePrice() {
        return housePrice;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getTruthValidStatus() {
        return truthValidStatus;
    }
}
