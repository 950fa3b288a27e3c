package com.prinonia.mobile.customer.Vo;

public class HouseListSearchInfo {
	/**
	 * Only cityId has no optional marker; every other field is left at its zero or null default
	 * when the filter is not used.
	 */
	public long cityId;
	public long districtId; // (可选，区域)
	public long sectionId; // (可选，商圈)
	public long houseId; // (可选，楼盘)
	public int minArea; // (可选，最小面积)
	public int maxArea; // (可选，最大面积)
	public int minPrice; // (可选，最小价格)
	public int maxPrice; // (可选，最大价格)
	public int roomCount; // (可选，室)
	public String lng; // (保留字段)
	public String lat; // (保留字段)
	public String minLng;// (保留字段)
	public String maxLng; // (保留字段)
	public String minLat;// (保留字段)
	public String maxLat; // (保留字段)
}
