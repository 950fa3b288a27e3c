/*
 * Read-only wrapper for the user's group-purchase entries; the list is null if never populated.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;
import java.util.List;

/**
 * 我的团购列表
 */
public class GrouponListOutOption implements Serializable {

    /** 团购 */
    private List<GrouponItemOption> list;

    public List<GrouponItemOption> getList() {
        return list;
    }
}
