/*
 * Read-only search suggestion linking a house id to its name and address.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

/**
 * 搜索建议项, 名称与地址中命中的关键字以 span 标出
 */
public class KeywordSuggestOption implements Serializable {

    /** 楼盘Id */
    private long houseId;
    /** 楼盘名 */
    private String houseName;
    /** 地址 */
    private String houseAddress;

    public long getHouseId() {
        return houseId;
    }

    /**
     * Returned with its span markup intact, so the text needs HTML handling before plain display.
     */
    public String getHouseName() {
        return houseName;
    }

    public String getHouseAddress() {
        return houseAddress;
    }
}
