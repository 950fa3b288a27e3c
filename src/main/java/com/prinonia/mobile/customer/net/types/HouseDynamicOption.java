/*
 * Read-only news summary for a house: an overall count and a short list of the latest items.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘动态摘要
 */
public class HouseDynamicOption implements Serializable {

    /** 动态总数 */
    private int total;
    /** 最新 5 条 */
    private List<HouseDynamicItemOption> top5;

    /**
     * Counts all items, so it can exceed the size of top5.
     */
    public int getTotal() {
        return total;
    }

    public List<HouseDynamicItemOption> getTop5() {
        return top5;
    }
}
