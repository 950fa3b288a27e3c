/*
 * Adds pId to the name/value pair, so a child item lists its parent's id there.
 */
package com.prinonia.mobile.customer.net.types;

/**
 * 区域搜索条件项, 以父Id组成树
 */
public class RegionSearchConditionItem extends BasicSearchConditionItem {

    /** 父Id */
    private String pId;

    public String getpId() {
        return pId;
    }
}
