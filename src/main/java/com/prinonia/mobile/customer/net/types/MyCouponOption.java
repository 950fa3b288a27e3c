/*
 * Read-only coupon from the user's wallet: an amount or percentage discount, a type string, a
 * status code, a redemption code, the house, a description and a validity window.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

/**
 * 我的券包中的券
 */
public class MyCouponOption implements Serializable {

    /** 金额 */
    private long amount;
    /** 类型, coupon 为房款抵用券 */
    private String type;
    /** 折扣(百分比) */
    private double discount;
    /** 状态, 1 可用 */
    private int status;
    /** 券码 */
    private String code;
    /** 楼盘名 */
    private String houseName;
    /** 说明 */
    private String desc;
    /** 有效期开始(毫秒) */
    private long startTime;
    /** 有效期结束(毫秒) */
    private long endTime;

    /**
     * This amount is a long, unlike the int amount on the other coupon types.
     */
    public long getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public double getDiscount() {
        return discount;
    }

    /**
     * Per the field note only 1 means usable; no other value is described here.
     */
    public int getStatus() {
        return status;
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

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
