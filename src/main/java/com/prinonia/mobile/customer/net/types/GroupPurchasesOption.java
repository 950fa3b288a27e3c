/*
 * Read-only group-purchase campaign made of clause entries and a start and end in milliseconds.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;
import java.util.List;

/**
 * 团购活动
 */
public class GroupPurchasesOption implements Serializable {

    /** 团购条款 */
    private List<PurchaseItemOption> items;
    /** 开始时间(毫秒) */
    private long startTime;
    /** 结束时间(毫秒) */
    private long endTime;

    /**
     * No default list is created, so this is null when no items were provided.
     */
    public List<PurchaseItemOption> getItems() {
        return items;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
