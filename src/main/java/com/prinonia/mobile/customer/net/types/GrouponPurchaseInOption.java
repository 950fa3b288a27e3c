package com.prinonia.mobile.customer.net.types;

/**
 * 团购报名请求：字段与领取优惠券请求相同
 */
public class GrouponPurchaseInOption extends CouponObtainInOption {
}
