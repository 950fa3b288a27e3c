/*
 * Serializable result holding an order number, a house id, a CustomerManagerOption and a
 * specialCar string. Each is filled through its setter and read back unchanged, with no checks.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

/**
 * 团购预定返回类
 */
public class GrouponPurchaseOutOption implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable after fields change;
	 * changing the value makes those streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 4983193629028861294L;
	/**
	 * orderNO and houseId are primitive longs, so an unset value reads as 0, not null.
	 */
	private long orderNO;
    private long houseId;
    private CustomerManagerOption customerManager;

    public long getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(long orderNO) {
        this.orderNO = orderNO;
    }

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public CustomerManagerOption getCustomerManager() {
        return customerManager;
    }

    public void setCustomerManager(CustomerManagerOption customerManager) {
        this.customerManager = customerManager;
    }
    private String specialCar;

    public String getSpecialCar() {
        return specialCar;
    }

    public void setSpecialCar(String specialCar) {
        this.specialCar = specialCar;
    }
}
