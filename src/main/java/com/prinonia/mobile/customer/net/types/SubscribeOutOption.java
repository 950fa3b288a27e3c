/*
 * Carries the result of an appointment as a plain serializable bean: an appointment id string, the
 * property and house-type ids, a special-car flag with its URL, and a nested customer-manager
 * object. Each field has a matching getter and setter with no checks. houseTypeId starts at 0 when
 * never set, and specialCar is an int rather than a boolean.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

public class SubscribeOutOption implements Serializable{
	/**预约Id */
	private String subscribeId ;
	/** 楼盘Id */
	private long houseId ;
	/** 户型Id */
	private long houseTypeId = 0;
	/** 是否是专车 */
	private int specialCar ;
	/** 车型URL */
	private String specialCarUrl ;
	/** 客户经理 */
	private CustomerManagerOption customerManager ;

	public String getSubscribeId() {
		return subscribeId;
	}
	public void setSubscribeId(String subscribeId) {
		this.subscribeId = subscribeId;
	}
	public long getHouseId() {
		return houseId;
	}
	public void setHouseId(long houseId) {
		this.houseId = houseId;
	}
	public long getHouseTypeId() {
		return houseTypeId;
	}
	public void setHouseTypeId(long houseTypeId) {
		this.houseTypeId = houseTypeId;
	}
	public int getSpecialCar() {
		return specialCar;
	}
	public void setSpecialCar(int specialCar) {
		this.specialCar = specialCar;
	}
	public String getSpecialCarUrl() {
		return specialCarUrl;
	}
	public void setSpecialCarUrl(String specialCarUrl) {
		this.specialCarUrl = specialCarUrl;
	}
	public CustomerManagerOption getCustomerManager() {
		return customerManager;
	}
	public void setCustomerManager(CustomerManagerOption customerManager) {
		this.customerManager = customerManager;
	}
}
