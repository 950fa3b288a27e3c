/*
 * Request for booking a visit or claiming an offer. It carries house, city, contact phone and
 * name, an optional layout id, and codes for the source page and event type.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

/**
 * 预约/抢优惠请求
 */
public class HouseSubscribeInOption implements Serializable {

    /** 楼盘Id */
    private long houseId;
    /** 城市Id */
    private int cityId;
    /** 手机号 */
    private String phone;
    /** 用户名 */
    private String userName;
    /** 户型Id */
    private long houseTypeId;
    /** 来源页面 */
    private int eventPage;
    /** 事件类型 */
    private int eventType;

    /**
     * The only getter, so code holding a prepared request can read back which house it targets.
     */
    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setHouseTypeId(long houseTypeId) {
        this.houseTypeId = houseTypeId;
    }

    /**
     * Page and event values are plain int codes stored unchanged, and a field that is never set
     * stays 0.
     */
    public void setEventPage(int eventPage) {
        this.eventPage = eventPage;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
