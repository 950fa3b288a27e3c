/*
 * Read-only name/value pair for one search filter option; the region item extends it.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

/**
 * 搜索条件项
 */
public class BasicSearchConditionItem implements Serializable {

    /** 名称 */
    private String name;
    /** 值 */
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
