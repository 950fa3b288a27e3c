/*
 * Serializable data holder for one house type special result: ids, names, an amount, a minimum
 * special value, descriptive strings, tags and promotions, each exposed through a getter/setter
 * pair. Setters store their argument and getters return the stored value without checks.
 * minHouseSpecial is the one field whose accessors use a different type from the field itself,
 * which shapes how null behaves on read and write.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;
import java.util.List;

/**
 * 户型特惠返回类
 */
public class HouseTypeSpecialsOutOption implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized instances compatible across member changes;
	 * changing the value breaks reading older streams.
	 */
	private static final long serialVersionUID = 6673162531674326641L;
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

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    /**
     * houseTypeAmount is an int, so a missing value reads as 0.
     */
    public int getHouseTypeAmount() {
        return houseTypeAmount;
    }

    public void setHouseTypeAmount(int houseTypeAmount) {
        this.houseTypeAmount = houseTypeAmount;
    }

    /**
     * The field is a primitive int, so this getter autoboxes and never returns null; an unset
     * value comes back as 0.
     */
    public Integer getMinHouseSpecial() {
        return minHouseSpecial;
    }

    /**
     * The argument is auto-unboxed into the int field, so passing null throws
     * NullPointerException; callers must pass a non-null value.
     */
    public void setMinHouseSpecial(Integer minHouseSpecial) {
        this.minHouseSpecial = minHouseSpecial;
    }

    public String getHouseTypeName() {
        return houseTypeName;
    }

    public void setHouseTypeName(String houseTypeName) {
        this.houseTypeName = houseTypeName;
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

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    /**
     * houseCoverImage is a single string, not a list of images.
     */
    public String getHouseCoverImage() {
        return houseCoverImage;
    }

    public void setHouseCoverImage(String houseCoverImage) {
        this.houseCoverImage = houseCoverImage;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public String getShow360Url() {
        return show360Url;
    }

    public void setShow360Url(String show360Url) {
        this.show360Url = show360Url;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<PromotionOption> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PromotionOption> promotions) {
        this.promotions = promotions;
    }

    /**
     * houseId and houseTypeId are separate primitive longs, both 0 until set.
     */
    private long houseId;
    private long houseTypeId;
    private String houseName;
    private int houseTypeAmount;
    /**
     * Declared int while its accessors use Integer, which is why reads never yield null and a null
     * argument to the setter throws.
     */
    private int minHouseSpecial;

    private String houseTypeName;
    private String standardName;
    private String area;
    private String houseAddress;
    private String houseCoverImage;
    private String recommendReason;
    private String show360Url;

    /**
     * tags and promotions default to null until their setters run.
     */
    private List<String> tags;

    private List<PromotionOption> promotions;
}
