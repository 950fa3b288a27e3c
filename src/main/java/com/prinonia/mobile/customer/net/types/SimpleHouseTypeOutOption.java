package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;
import java.util.List;

/**
 * Natural order puts the option with more units on sale first, and on a tie the one with the
 * higher has360Show value first. Other fields are ignored, so two options can compare as 0 without
 * being equal.
 */
public class SimpleHouseTypeOutOption implements Serializable,Comparable<SimpleHouseTypeOutOption> {
    private long id;
    /** 户型名称 */
    private String name;
    /** 图片地址 */
    private String picture;
    /** 户型标签 */
    private List<String> tags;
    /** 优惠列表 */
    private List<String> promotions;
    /** 户型的标准总价 */
    private String amount;
    /** 售卖状态 */
    private String saleStatus;
    /** 户型名称 */
    private String houseTypeName;
    /** 是否有三维图 */
    private int has360Show = 0;
    /** 优惠 */
    private int discount = 0;
    /**
     * The fields from here on are plain values with no validation; they stay at their Java
     * defaults (0 or null) until a setter runs.
     */
    private long houseId;
    private String standardName;
    private String area;
    private int onSaleCount;

    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the picture
     */
    public String getPicture() {
        return picture;
    }

    /**
     * @param picture
     *            the picture to set
     */
    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * @return the tags
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * @param tags
     *            the tags to set
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * @return the promotions
     */
    public List<String> getPromotions() {
        return promotions;
    }

    /**
     * @param promotions
     *            the promotions to set
     */
    public void setPromotions(List<String> promotions) {
        this.promotions = promotions;
    }

    /**
     * @return the amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * @param amount
     *            the amount to set
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * @return the saleStatus
     */
    public String getSaleStatus() {
        return saleStatus;
    }

    /**
     * @param saleStatus
     *            the saleStatus to set
     */
    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    /**
     * @return the houseTypeName
     */
    public String getHouseTypeName() {
        return houseTypeName;
    }

    /**
     * @param houseTypeName
     *            the houseTypeName to set
     */
    public void setHouseTypeName(String houseTypeName) {
        this.houseTypeName = houseTypeName;
    }

    public int getHas360Show() {
        return has360Show;
    }

    public void setHas360Show(int has360Show) {
        this.has360Show = has360Show;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getOnSaleCount() {
        return onSaleCount;
    }

    public void setOnSaleCount(int onSaleCount) {
        this.onSaleCount = onSaleCount;
    }

	@Override
	public int compareTo(SimpleHouseTypeOutOption another) {
		// The initial -1 is always overwritten by one of the branches below.
		int res = -1;//1升序，－1降序
		// A larger onSaleCount returns -1, so sorting with this comparator gives a descending
		// order, e.g. counts 5, 2, 0.
		if(onSaleCount > another.getOnSaleCount()){
			res = -1;
		}else if(onSaleCount < another.getOnSaleCount()){
			res = 1;
		}else{
			// Tie-breaker: a higher has360Show value also sorts first; the field defaults to 0.
			if(has360Show > another.getHas360Show()){
				res = -1;
			}else if(has360Show < another.getHas360Show()){
				res = 1;
			}else{
				// Equal on both keys returns 0, and a stable sort keeps such options in their
				// incoming order.
				res = 0;
			}
		}
		return res;
	}
}
