/*
 * Write-only search request whose city, paging, keyword, coordinates, text filter values and sort
 * order are set one at a time. Only toString reads them back.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

/**
 * 楼盘搜索条件, 整体以 Gson 转成 JSON 放在 body 参数里
 */
public class HouseSearchInOption implements Serializable {

    /** 城市Id */
    private int cityId;
    /** 页码, 从 0 开始 */
    private int pageNo;
    /** 每页条数 */
    private int pageSize;
    /** 关键字 */
    private String key;
    /** 纬度 */
    private String lat;
    /** 经度 */
    private String lng;
    /** 区域 */
    private String region;
    /** 总价 */
    private String price;
    /** 户型 */
    private String houseType;
    /** 类型 */
    private String type;
    /** 装修 */
    private String decorate;
    /** 排序 */
    private int sort;

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * Pages are zero-based per the field note: with pageSize 20, the third page is pageNo 2 and
     * starts at item 40.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Coordinates are stored as strings exactly as given, with no numeric or range check here.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDecorate(String decorate) {
        this.decorate = decorate;
    }

    /**
     * Sort is an int code, and like the other primitive fields it stays 0 when never set.
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        // Null strings print as the text null, for example key=null, because string concatenation
        // converts them that way.
        return "HouseSearchInOption{cityId=" + cityId + ", pageNo=" + pageNo + ", pageSize=" + pageSize
                + ", key=" + key + ", lat=" + lat + ", lng=" + lng + ", region=" + region + ", price=" + price
                + ", houseType=" + houseType + ", type=" + type + ", decorate=" + decorate + ", sort=" + sort + "}";
    }
}
