/*
 * Serializable data holder for one house type detail result: identity fields, descriptive strings,
 * image and tag lists, and nested promotion, dynamic, coupon, discount, phone and group purchase
 * data. Every method is a plain getter or setter: setters keep the passed value or list reference
 * and getters return it unchanged, with no parsing or checks. No serialVersionUID is declared, so
 * the one derived at runtime shifts whenever members are added or removed, and earlier serialized
 * instances then fail to deserialize.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;
import java.util.List;

/**
 * 户型详情返回类
 */
public class HouseTypeDetailOutOption implements Serializable{
    /**
     * id and houseId are both primitive longs that read 0 until set; houseId is held apart from
     * this object's own id.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    /**
     * images here is a list of plain strings, not HouseImageOption objects.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getH5ShareUrl() {
        return h5ShareUrl;
    }

    public void setH5ShareUrl(String h5ShareUrl) {
        this.h5ShareUrl = h5ShareUrl;
    }

    /**
     * amount is text, so no arithmetic or formatting is applied here.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * recentlyDaleCount has no initializer and so starts at 0.
     */
    public int getRecentlyDaleCount() {
        return recentlyDaleCount;
    }

    public void setRecentlyDaleCount(int recentlyDaleCount) {
        this.recentlyDaleCount = recentlyDaleCount;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getDecorateStatus() {
        return decorateStatus;
    }

    public void setDecorateStatus(String decorateStatus) {
        this.decorateStatus = decorateStatus;
    }

    /**
     * rate and face are stored and returned as the strings they were given.
     */
    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public List<PromotionOption> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PromotionOption> promotions) {
        this.promotions = promotions;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public HouseDynamicOption getDynamic() {
        return dynamic;
    }

    public void setDynamic(HouseDynamicOption dynamic) {
        this.dynamic = dynamic;
    }

    /**
     * Fields behind the accessors above: references default to null and primitives to 0.
     */
    private long id;
    private String name;
    private long houseId;
    private String houseName;
    private List<String> images;
    private String h5ShareUrl;
    private String amount;
    private int recentlyDaleCount;
    private List<String> tags;
    private String decorateStatus;
    private String rate;
    private String face;
    private List<PromotionOption> promotions;
    private String recommendReason;
    private HouseDynamicOption dynamic;

    private String h5Desc;
    /**
     * isCollect has no initializer, so it reads 0 until setIsCollect runs. Unlike the -1 start in
     * HouseDetailOutOption, a 0 here can mean either never set or set to 0.
     */
    private int isCollect;

    public String getH5Desc() {
        return h5Desc;
    }

    public void setH5Desc(String h5Desc) {
        this.h5Desc = h5Desc;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getHousePhone400() {
        return housePhone400;
    }

    public void setHousePhone400(String housePhone400) {
        this.housePhone400 = housePhone400;
    }

    public String getCounselor400() {
        return counselor400;
    }

    public void setCounselor400(String counselor400) {
        this.counselor400 = counselor400;
    }

    /**
     * Contact, location and naming strings default to null until set.
     */
    private String housePhone400;
    private String counselor400;
    private String houseAddress;
    private String regionName;
    private String standardName;
    private String area;
    private String houseTypeName;
    /**
     * show360Url is kept as a string with no format check.
     */
    private String show360Url;

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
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

    public String getHouseTypeName() {
        return houseTypeName;
    }

    public void setHouseTypeName(String houseTypeName) {
        this.houseTypeName = houseTypeName;
    }

    public String getShow360Url() {
        return show360Url;
    }

    public void setShow360Url(String show360Url) {
        this.show360Url = show360Url;
    }

    /**
     * coupons, discount and phones are lists and groupPurchases is a single object, all null until
     * set; check for null before iterating or dereferencing.
     */
    private List<CouponOption> coupons;
    private List<DiscountHouseTypeOption> discount;
    private List<Phone400Option> phones;
    private GroupPurchasesOption groupPurchases;

    public List<CouponOption> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponOption> coupons) {
        this.coupons = coupons;
    }

    /**
     * Returns the stored DiscountHouseTypeOption list reference, so changes the caller makes to
     * that list show here.
     */
    public List<DiscountHouseTypeOption> getDiscount() {
        return discount;
    }

    public void setDiscount(List<DiscountHouseTypeOption> discount) {
        this.discount = discount;
    }

    public List<Phone400Option> getPhones() {
        return phones;
    }

    public void setPhones(List<Phone400Option> phones) {
        this.phones = phones;
    }

    public GroupPurchasesOption getGroupPurchases() {
        return groupPurchases;
    }

    public void setGroupPurchases(GroupPurchasesOption groupPurchases) {
        this.groupPurchases = groupPurchases;
    }
}
