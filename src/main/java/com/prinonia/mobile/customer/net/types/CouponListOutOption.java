/*
 * Serializable wrapper around one list of MyCouponOption; the getter returns the same list
 * reference the setter stored, and null until it is set.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券
 */
public class CouponListOutOption implements Serializable{

    private List<MyCouponOption> list;

    public List<MyCouponOption> getList() {
        return list;
    }

    public void setList(List<MyCouponOption> list) {
        this.list = list;
    }
}
