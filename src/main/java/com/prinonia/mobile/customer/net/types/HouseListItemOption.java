/*
 * Mutable house list row: display texts for name, price, address, area and layout, a cover image,
 * an optional video address, tags, promotions and ids. Every field except the recommendation
 * reason also has a setter, so rows can be built or edited in code as well as read from a
 * response.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘列表项
 */
public class HouseListItemOption implements Serializable {

    /** 楼盘Id */
    private long houseId;
    /** 楼盘名 */
    private String houseName;
    /** 均价, 可为 0 或 售价待定 */
    private String housePrice;
    /** 地址 */
    private String houseAddress;
    /** 面积 */
    private String houseArea;
    /** 户型 */
    private String houseRoom;
    /** 封面图 */
    private String houseCoverImage;
    /** 推荐理由 */
    private String recommendReason;
    /** 标签 */
    private List<String> tags;
    /** 优惠 */
    private List<PromotionOption> promotions;
    /** 视频地址 */
    private String videoUrl;
    /** 户型Id */
    private long houseTypeId;

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    /**
     * Price is text and, per the field note, may be 0 or a pending-price label, so callers must
     * not assume it parses as a number.
     */
    public String getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(String housePrice) {
        this.housePrice = housePrice;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public String getHouseRoom() {
        return houseRoom;
    }

    public void setHouseRoom(String houseRoom) {
        this.houseRoom = houseRoom;
    }

    public String getHouseCoverImage() {
        return houseCoverImage;
    }

    public void setHouseCoverImage(String houseCoverImage) {
        this.houseCoverImage = houseCoverImage;
    }

    /**
     * No setter exists for this field, so it keeps whatever value the object was created with, or
     * null.
     */
    public String getRecommendReason() {
        return recommendReason;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through this row.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<PromotionOption> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PromotionOption> promotions) {
        this.promotions = promotions;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Stays 0 until set, since the field is a primitive long.
     */
    public long getHouseTypeId() {
        return houseTypeId;
    }

    public void setHouseTypeId(long houseTypeId) {
        this.houseTypeId = houseTypeId;
    }
}
