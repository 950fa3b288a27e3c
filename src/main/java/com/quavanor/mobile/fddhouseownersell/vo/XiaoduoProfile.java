package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * The service seat (customer adviser) assigned to the user. Also kept in the preferences as JSON.
 */
public class XiaoduoProfile extends BaseVo {

    @SerializedName("seat_name")
    String seatName;
    @SerializedName("seat_phone")
    String seatPhone;
    @SerializedName("seat_portrait_url")
    String seatPortraitUrl;
    @SerializedName("seat_type")
    int seatType;

    public String getSeatName() {
        return seatName;
    }

    public String getSeatPhone() {
        return seatPhone;
    }

    public String getSeatPortraitUrl() {
        return seatPortraitUrl;
    }

    public int getSeatType() {
        return seatType;
    }
}
