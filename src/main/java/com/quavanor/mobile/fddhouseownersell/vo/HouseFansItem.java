/*
 * A mutable row with public fields that pairs one house's summary text with one fan's details,
 * plus the flags isExpand, expandIsSelect and showGap and an int position that code sets directly.
 * toString prints every field except houseId.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

public class HouseFansItem extends BaseVo {
    public int type;
    public String houseName;
    public String housePrice;
    public String houseArea;
    public String houseFlat;
    public String houseImage;
    public int houseId;
    public String fansName;
    public String fansStatus;
    public String fansImage;
    public String fansConsultatonUrl;
    public boolean isExpand = false;
    public boolean expandIsSelect = false;
    public boolean showGap = false;
    /**
     * It starts at -1, a value no list index takes, so a real position of 0 can be told apart from
     * the initial state.
     */
    public int position = -1;
    @Override
    public String toString() {
        return "HouseFansItem{" +
                "type=" + type +
                ", houseName='" + houseName + '\'' +
                ", housePrice='" + housePrice + '\'' +
                ", houseArea='" + houseArea + '\'' +
                ", houseFlat='" + houseFlat + '\'' +
                ", houseImage='" + houseImage + '\'' +
                ", fansName='" + fansName + '\'' +
                ", fansStatus='" + fansStatus + '\'' +
                ", fansImage='" + fansImage + '\'' +
                ", fansConsultatonUrl='" + fansConsultatonUrl + '\'' +
                ", isExpand=" + isExpand +
                ", expandIsSelect=" + expandIsSelect +
                ", showGap=" + showGap +
                ", position=" + position +
                '}';
    }
}
