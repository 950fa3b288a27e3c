/*
 * Write-only request for claiming a coupon, carrying house, house type and the user's name and
 * phone. It has no getters, and the group-purchase sign-up request reuses it by subclassing.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

/**
 * 领取优惠券请求
 */
public class CouponObtainInOption implements Serializable {

    /** 楼盘Id */
    private long houseId;
    /** 户型Id */
    private long houseTypeId;
    /** 用户名 */
    private String userName;
    /** 手机号 */
    private String userPhone;

    /**
     * An id whose setter is never called stays 0, the default for a primitive long.
     */
    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setHouseTypeId(long houseTypeId) {
        this.houseTypeId = houseTypeId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
