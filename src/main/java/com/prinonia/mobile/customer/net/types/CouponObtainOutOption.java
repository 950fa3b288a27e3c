/*
 * Read-only result of claiming a coupon: a percentage discount or an amount, a redemption code,
 * the house, two description texts and a validity window.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

/**
 * 领取优惠券结果
 */
public class CouponObtainOutOption implements Serializable {

    /** 折扣(百分比) */
    private double discount;
    /** 金额 */
    private int amount;
    /** 券码 */
    private String code;
    /** 楼盘名 */
    private String houseName;
    /** 说明 */
    private String desc;
    /** 使用说明 */
    private String description;
    /** 有效期开始(毫秒) */
    private long startTime;
    /** 有效期结束(毫秒) */
    private long endTime;

    /**
     * The discount is a double percentage and the amount is an int, so a caller must read both to
     * tell which one applies.
     */
    public double getDiscount() {
        return discount;
    }

    public int getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Both bounds are raw millisecond values taken as received, and nothing here checks that start
     * precedes end.
     */
    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
