/*
 * Analytics event names logged when a row of the newest or price-cut house list is tapped, and
 * toast texts shown when filter menus fail to load.
 */
package com.quavanor.mobile.fddhouseownersell;

/**
 * Constants shared by the house list screens: analytics event names and toast texts.
 */
public class CONST {

    public static final String NEWEST_LIST_ITEM_CLICK = "新上房源_列表点击";
    public static final String PRICECUT_LIST_ITEM_CLICK = "降价房源_列表点击";

    public static final String MENU_DATA_ERROR = "筛选条件加载失败";
    public static final String MENU_DEFAULT_ERROR = "默认筛选条件加载失败";
}
