/*
 * Read-only entry in the user's group-purchase list: house, order number, contact number, time
 * window and a status code.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

/**
 * 我的团购
 */
public class GrouponItemOption implements Serializable {

    /** 楼盘Id */
    private long houseId;
    /** 楼盘名 */
    private String houseName;
    /** 订单号 */
    private String orderNo;
    /** 400电话 */
    private String phone400;
    /** 开始时间(毫秒) */
    private long startTime;
    /** 结束时间(毫秒) */
    private long endTime;
    /** 状态, 小于 0 为失效 */
    private int status;

    public long getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPhone400() {
        return phone400;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Per the field note, any negative status marks the entry invalid; for example -1 is invalid,
     * while 0 and above are not.
     */
    public int getStatus() {
        return status;
    }
}
