/*
 * Read-only search response: a total hit count, the current page of house rows and a title.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘搜索返回类
 */
public class HouseSearchResultOutOption implements Serializable {

    /** 总数 */
    private int total;
    /** 楼盘列表 */
    private List<HouseListItemOption> houses;
    /** 标题 */
    private String title;

    /**
     * Total covers every page, so it can exceed the size of the houses list.
     */
    public int getTotal() {
        return total;
    }

    public List<HouseListItemOption> getHouses() {
        return houses;
    }

    public String getTitle() {
        return title;
    }
}
