/*
 * Serializable data holder for one house detail result: text fields, counts, nested option
 * objects, and lists such as images, promotions, house types, coupons and phones. Each is reached
 * through a plain getter/setter pair. No method computes or validates anything; setters store the
 * given value or list reference and getters return it as is, so later changes a caller makes to a
 * list it passed in show through the getter. No serialVersionUID is declared, so Java derives one
 * from the class shape. Adding or removing members changes that value and makes earlier serialized
 * instances unreadable.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘详情返回类
 */
public class HouseDetailOutOption implements Serializable{

    /**
     * houseId is a primitive long, so this getter returns 0 until setHouseId is called.
     */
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
     * The price is carried as text, so nothing here parses or formats it; callers that need a
     * number must parse it and handle null or non-numeric text themselves.
     */
    public String getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(String housePrice) {
        this.housePrice = housePrice;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    /**
     * Both date fields are plain strings in whatever format the setter was given; nothing here
     * parses or checks them.
     */
    public String getHouseOpeningDate() {
        return houseOpeningDate;
    }

    public void setHouseOpeningDate(String houseOpeningDate) {
        this.houseOpeningDate = houseOpeningDate;
    }

    public String getHouseEarliestDeliverRoomDate() {
        return houseEarliestDeliverRoomDate;
    }

    public void setHouseEarliestDeliverRoomDate(String houseEarliestDeliverRoomDate) {
        this.houseEarliestDeliverRoomDate = houseEarliestDeliverRoomDate;
    }

    /**
     * Returns the stored tags list itself, not a copy, and null if it was never set.
     */
    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * recentlyDaleCount is initialized to 0, so an object whose setter never ran returns 0.
     */
    public int getRecentlyDaleCount() {
        return recentlyDaleCount;
    }

    public void setRecentlyDaleCount(int recentlyDaleCount) {
        this.recentlyDaleCount = recentlyDaleCount;
    }

    public String getH5ShareUrl() {
        return h5ShareUrl;
    }

    public void setH5ShareUrl(String h5ShareUrl) {
        this.h5ShareUrl = h5ShareUrl;
    }

    /**
     * Latitude and longitude are strings; use a parse that handles null and malformed text before
     * treating them as coordinates.
     */
    public String getHouseMapLat() {
        return houseMapLat;
    }

    public void setHouseMapLat(String houseMapLat) {
        this.houseMapLat = houseMapLat;
    }

    public String getHouseMapLng() {
        return houseMapLng;
    }

    public void setHouseMapLng(String houseMapLng) {
        this.houseMapLng = houseMapLng;
    }

    public List<HouseImageOption> getImages() {
        return images;
    }

    public void setImages(List<HouseImageOption> images) {
        this.images = images;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<PromotionOption> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PromotionOption> promotions) {
        this.promotions = promotions;
    }

    public HouseDynamicOption getDynamic() {
        return dynamic;
    }

    public void setDynamic(HouseDynamicOption dynamic) {
        this.dynamic = dynamic;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    /**
     * Returns the stored SimpleHouseTypeOutOption list reference, or null if none was set.
     */
    public List<SimpleHouseTypeOutOption> getHouseTypes() {
        return houseTypes;
    }

    public void setHouseTypes(List<SimpleHouseTypeOutOption> houseTypes) {
        this.houseTypes = houseTypes;
    }

    /**
     * Fields read by the accessors above: object fields and lists default to null and numeric
     * fields to 0 until set.
     */
    private long houseId;
    private String houseName;
    private String housePrice;
    private String houseAddress;
    private String houseOpeningDate;
    private String houseEarliestDeliverRoomDate;
    private List<String> tags;
    /**
     * The explicit 0 matches the int default, so it changes nothing at runtime.
     */
    private int recentlyDaleCount = 0;
    private String h5ShareUrl;
    private String houseMapLat;
    private String houseMapLng;
    private List<HouseImageOption> images;
    /**
     * promotions and fddSpecial share the PromotionOption element type but are separate fields
     * with separate setters, so setting one leaves the other untouched.
     */
    private List<PromotionOption> promotions;
    private HouseDynamicOption dynamic;
    private String recommendReason;
    private List<SimpleHouseTypeOutOption> houseTypes;
    private String videoUrl;

    /**
     * Descriptive fields: all are strings except the two int counts, which default to 0.
     */
    private String houseDesc;
    private String houseDeveloper;
    private String propertyType;
    private String propertyRights;
    private String buildingType;
    private String propertyDecorate;
    private String houseAreaBuild;
    private String houseAreaAll;
    private String housePlotRatio;
    private String houseCoveredRatio;
    /**
     * houseHouseholds and houseParking are ints, so an absent value and a real zero both read as
     * 0.
     */
    private int houseHouseholds;
    private int houseParking;
    private String housePropertyCompany;
    private String propertyFee;

    public String getHouseDesc() {
        return houseDesc;
    }

    public void setHouseDesc(String houseDesc) {
        this.houseDesc = houseDesc;
    }

    public String getHouseDeveloper() {
        return houseDeveloper;
    }

    public void setHouseDeveloper(String houseDeveloper) {
        this.houseDeveloper = houseDeveloper;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getPropertyRights() {
        return propertyRights;
    }

    public void setPropertyRights(String propertyRights) {
        this.propertyRights = propertyRights;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public String getPropertyDecorate() {
        return propertyDecorate;
    }

    public void setPropertyDecorate(String propertyDecorate) {
        this.propertyDecorate = propertyDecorate;
    }

    /**
     * Area values are strings, so any units or decimal text pass through unchanged.
     */
    public String getHouseAreaBuild() {
        return houseAreaBuild;
    }

    public void setHouseAreaBuild(String houseAreaBuild) {
        this.houseAreaBuild = houseAreaBuild;
    }

    public String getHouseAreaAll() {
        return houseAreaAll;
    }

    public void setHouseAreaAll(String houseAreaAll) {
        this.houseAreaAll = houseAreaAll;
    }

    /**
     * Ratios are kept as text; nothing here converts them to numbers.
     */
    public String getHousePlotRatio() {
        return housePlotRatio;
    }

    public void setHousePlotRatio(String housePlotRatio) {
        this.housePlotRatio = housePlotRatio;
    }

    public String getHouseCoveredRatio() {
        return houseCoveredRatio;
    }

    public void setHouseCoveredRatio(String houseCoveredRatio) {
        this.houseCoveredRatio = houseCoveredRatio;
    }

    public int getHouseHouseholds() {
        return houseHouseholds;
    }

    public void setHouseHouseholds(int houseHouseholds) {
        this.houseHouseholds = houseHouseholds;
    }

    public int getHouseParking() {
        return houseParking;
    }

    public void setHouseParking(int houseParking) {
        this.houseParking = houseParking;
    }

    public String getHousePropertyCompany() {
        return housePropertyCompany;
    }

    public void setHousePropertyCompany(String housePropertyCompany) {
        this.housePropertyCompany = housePropertyCompany;
    }

    public String getPropertyFee() {
        return propertyFee;
    }

    public void setPropertyFee(String propertyFee) {
        this.propertyFee = propertyFee;
    }

    public String getHouseSaleAddress() {
        return houseSaleAddress;
    }

    public void setHouseSaleAddress(String houseSaleAddress) {
        this.houseSaleAddress = houseSaleAddress;
    }

    public String getHousePhone400() {
        return housePhone400;
    }

    public void setHousePhone400(String housePhone400) {
        this.housePhone400 = housePhone400;
    }

    public String getTraffic() {
        return traffic;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getMedical() {
        return medical;
    }

    public void setMedical(String medical) {
        this.medical = medical;
    }

    public String getShopping() {
        return shopping;
    }

    public void setShopping(String shopping) {
        this.shopping = shopping;
    }

    public String getRecreation() {
        return recreation;
    }

    public void setRecreation(String recreation) {
        this.recreation = recreation;
    }

    /**
     * Sale address, phone and surroundings fields stay null until their setters run.
     */
    private String houseSaleAddress;
    private String housePhone400;
    private String traffic;
    private String education;
    private String medical;
    private String shopping;
    private String recreation;

    /**
     * isCollect starts at -1 rather than the int default of 0. An instance built through the
     * implicit constructor whose setter never ran can therefore be told apart from one set to 0.
     */
    private int isCollect = -1;

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * counselor400 is a single string, separate from the phones list below, and this class does
     * not keep the two in step.
     */
    private String counselor400;

    public String getCounselor400() {
        return counselor400;
    }

    public void setCounselor400(String counselor400) {
        this.counselor400 = counselor400;
    }

    private String regionName;

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * These lists and the GroupPurchasesOption default to null, so readers must check for null
     * before iterating or dereferencing them.
     */
    private List<CouponOption> coupons;
    private List<Phone400Option> phones;
    private List<PromotionOption> fddSpecial;
    private GroupPurchasesOption groupPurchases;

    public List<CouponOption> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponOption> coupons) {
        this.coupons = coupons;
    }

    public List<Phone400Option> getPhones() {
        return phones;
    }

    public void setPhones(List<Phone400Option> phones) {
        this.phones = phones;
    }

    /**
     * Returns the fddSpecial list, which is distinct from the one behind getPromotions.
     */
    public List<PromotionOption> getFddSpecial() {
        return fddSpecial;
    }

    public void setFddSpecial(List<PromotionOption> fddSpecial) {
        this.fddSpecial = fddSpecial;
    }

    public GroupPurchasesOption getGroupPurchases() {
        return groupPurchases;
    }

    public void setGroupPurchases(GroupPurchasesOption groupPurchases) {
        this.groupPurchases = groupPurchases;
    }
}
