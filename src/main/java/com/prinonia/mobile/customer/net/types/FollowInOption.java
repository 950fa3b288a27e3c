/*
 * Write-only follow request for a house, carrying a status code and the user's phone and id, with
 * no getters.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

/**
 * 关注请求
 */
public class FollowInOption implements Serializable {

    /** 楼盘Id */
    private long houseId;
    /** 状态 */
    private int status;
    /** 手机号 */
    private String userPhone;
    /** 用户Id */
    private long userId;

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    /**
     * Primitive fields whose setters are never called stay 0, so an unset status or user id holds
     * 0.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
