/*
 * Read-only group-purchase clause: a heading and the clause text under it.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

/**
 * 团购条款
 */
public class PurchaseItemOption implements Serializable {

    /** 标题 */
    private String title;
    /** 条款 */
    private String clause;

    public String getTitle() {
        return title;
    }

    public String getClause() {
        return clause;
    }
}
