/*
 * Read-only house entry in a themed topic list, with name, title, picture, numeric average price,
 * address, area and room ranges, a recommendation reason and promotions.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;
import java.util.List;

/**
 * 专题楼盘
 */
public class HouseTopicItemOption implements Serializable {

    /** 楼盘Id */
    private long houseId;
    /** 楼盘名 */
    private String houseName;
    /** 标题 */
    private String title;
    /** 图片 */
    private String pic;
    /** 均价 */
    private int price;
    /** 地址 */
    private String address;
    /** 最小面积 */
    private int minArea;
    /** 最大面积 */
    private int maxArea;
    /** 最少室 */
    private int minRoom;
    /** 最多室 */
    private int maxRoom;
    /** 推荐理由 */
    private String recommendReason;
    /** 优惠 */
    private List<PromotionOption> promotions;

    public long getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    /**
     * The price here is an int, unlike the string price on list rows, so it carries only a number
     * and no pending-price text.
     */
    public int getPrice() {
        return price;
    }

    public String getAddress() {
        return address;
    }

    /**
     * minArea/maxArea and minRoom/maxRoom bound ranges; for example, minRoom 2 and maxRoom 4 cover
     * two- to four-room layouts.
     */
    public int getMinArea() {
        return minArea;
    }

    public int getMaxArea() {
        return maxArea;
    }

    public int getMinRoom() {
        return minRoom;
    }

    public int getMaxRoom() {
        return maxRoom;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public List<PromotionOption> getPromotions() {
        return promotions;
    }
}
