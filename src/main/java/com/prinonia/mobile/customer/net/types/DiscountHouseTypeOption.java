/*
 * Read-only special-price unit listing with sale and original price, area, building/unit name and
 * room number.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

/**
 * 特价房源
 */
public class DiscountHouseTypeOption implements Serializable {

    /** 特价 */
    private String amount;
    /** 原价 */
    private String originalAmount;
    /** 面积 */
    private String area;
    /** 楼栋单元 */
    private String buildingUnitName;
    /** 房号 */
    private String roomNo;

    /**
     * Prices and area arrive as strings, so any arithmetic or comparison on them needs parsing
     * first.
     */
    public String getAmount() {
        return amount;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public String getArea() {
        return area;
    }

    public String getBuildingUnitName() {
        return buildingUnitName;
    }

    public String getRoomNo() {
        return roomNo;
    }
}
