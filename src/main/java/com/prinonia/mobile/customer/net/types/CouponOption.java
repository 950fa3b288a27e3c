/*
 * Read-only voucher offer: a percentage discount, or the fixed amount when that discount is 0,
 * plus the remaining count and a validity window.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

/**
 * 房款抵用券
 */
public class CouponOption implements Serializable {

    /** 券Id */
    private long id;
    /** 折扣(百分比), 0 时用金额 */
    private double discount;
    /** 金额 */
    private int amount;
    /** 剩余张数 */
    private Integer count;
    /** 说明 */
    private String desc;
    /** 有效期开始(毫秒) */
    private long startTime;
    /** 有效期结束(毫秒) */
    private long endTime;

    public long getId() {
        return id;
    }

    public double getDiscount() {
        return discount;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Boxed, so a missing count stays null rather than 0, and callers must null-check it before
     * unboxing.
     */
    public Integer getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
