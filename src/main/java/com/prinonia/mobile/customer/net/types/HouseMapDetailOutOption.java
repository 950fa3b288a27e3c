/*
 * Read-only house detail for the map view, with a numeric price, room-count and area ranges, tags,
 * promotions and simplified layout entries.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;
import java.util.List;

/**
 * 地图楼盘详情
 */
public class HouseMapDetailOutOption implements Serializable {

    /** 楼盘Id */
    private long houseId;
    /** 楼盘名 */
    private String houseName;
    /** 均价, 小于 1 为售价待定 */
    private int housePrice;
    /** 最少室 */
    private int minShi;
    /** 最多室 */
    private int maxShi;
    /** 最小面积 */
    private int minArea;
    /** 最大面积 */
    private int maxArea;
    /** 标签 */
    private List<String> tags;
    /** 优惠 */
    private List<PromotionOption> promotions;
    /** 户型 */
    private List<SimpleHouseTypeOutOption> houseTypes;

    public long getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    /**
     * An int average price; per the field note any value below 1 means the price is pending, so 0
     * should be shown as pending, not as zero.
     */
    public int getHousePrice() {
        return housePrice;
    }

    /**
     * minShi/maxShi and minArea/maxArea form ranges as received, and their order is not checked
     * here.
     */
    public int getMinShi() {
        return minShi;
    }

    public int getMaxShi() {
        return maxShi;
    }

    public int getMinArea() {
        return minArea;
    }

    public int getMaxArea() {
        return maxArea;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<PromotionOption> getPromotions() {
        return promotions;
    }

    public List<SimpleHouseTypeOutOption> getHouseTypes() {
        return houseTypes;
    }
}
