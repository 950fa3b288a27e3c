/*
 * Read-only hot-selling layout entry that ties a layout id to its house. It holds the house's
 * name, address and cover, the layout's name, total price and area as text, tags, promotions and
 * an optional video address.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;
import java.util.List;

/**
 * 热卖户型
 */
public class HouseTypeHotSaleOption implements Serializable {

    /** 楼盘Id */
    private long houseId;
    /** 户型Id */
    private long houseTypeId;
    /** 楼盘名 */
    private String houseName;
    /** 地址 */
    private String houseAddress;
    /** 封面图 */
    private String houseCoverImage;
    /** 总价 */
    private String houseTypeAmount;
    /** 户型名 */
    private String standardName;
    /** 面积 */
    private String area;
    /** 标签 */
    private List<String> tags;
    /** 优惠 */
    private List<PromotionOption> promotions;
    /** 视频地址 */
    private String videoUrl;

    /**
     * A layout is identified by both ids: houseTypeId picks the layout and houseId the house it
     * belongs to.
     */
    public long getHouseId() {
        return houseId;
    }

    public long getHouseTypeId() {
        return houseTypeId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public String getHouseCoverImage() {
        return houseCoverImage;
    }

    /**
     * Total price and area are strings, so any numeric use needs parsing.
     */
    public String getHouseTypeAmount() {
        return houseTypeAmount;
    }

    public String getStandardName() {
        return standardName;
    }

    public String getArea() {
        return area;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<PromotionOption> getPromotions() {
        return promotions;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
