/*
 * Empty class with no fields or methods.
 */
package com.prinonia.mobile.customer.ui.coupons;

class XFCouponLayout$1 {
}
