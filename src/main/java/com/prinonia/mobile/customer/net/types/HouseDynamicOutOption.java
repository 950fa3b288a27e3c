/*
 * Read-only wrapper for a list of house news items; the list is null if never populated.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘动态列表
 */
public class HouseDynamicOutOption implements Serializable {

    /** 动态 */
    private List<HouseDynamicItemOption> list;

    public List<HouseDynamicItemOption> getList() {
        return list;
    }
}
