/*
 * One data shape serves every kind of home-page module grid; which fields are filled depends on
 * the grid's kind, and the rest stay at Gson defaults. Screens read the fields matching the module
 * they render. PageVo and BotiqueVo wrap a page of grids for the paged boutique list. The screen
 * fills position after parsing, so it is not taken from the server.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One grid (cell) of a home page module: an operations entry (title, picture, link), a new-house
 * project or a second-hand house with the agent who photographed it. Prices and areas come as
 * text. position is the grid's place in its module (from 1), set on the client.
 */
public class GridVo extends BaseVo {

    @SerializedName("title")
    String title;
    @SerializedName("sub_title")
    String subTitle;
    @SerializedName("image_url")
    String imageUrl;
    @SerializedName("redirect_url")
    String redirectUrl;
    @SerializedName("house_id")
    long houseId;
    @SerializedName("housing_source_id")
    Long housingSourceId;
    @SerializedName("house_name")
    String houseName;
    @SerializedName("house_address")
    String houseAddress;
    @SerializedName("house_image")
    String houseImage;
    @SerializedName("new_house_price")
    String newHousePrice;
    @SerializedName("cell_name")
    String cellName;
    @SerializedName("flat_name")
    String flatName;
    @SerializedName("house_area")
    String area;
    @SerializedName("house_price")
    String housePrice;
    @SerializedName("location")
    Location location;
    @SerializedName("owner_comments")
    String ownerComments;
    @SerializedName("member_id")
    String memeberId;
    @SerializedName("member_name")
    String memerName;
    @SerializedName("member_avatar")
    String memberAvatar;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public Long getHousingSourceId() {
        return housingSourceId;
    }

    public void setHousingSourceId(Long housingSourceId) {
        this.housingSourceId = housingSourceId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getHouseImage() {
        return houseImage;
    }

    public void setHouseImage(String houseImage) {
        this.houseImage = houseImage;
    }

    public String getNewHousePrice() {
        return newHousePrice;
    }

    public void setNewHousePrice(String newHousePrice) {
        this.newHousePrice = newHousePrice;
    }

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public String getFlatName() {
        return flatName;
    }

    public void setFlatName(String flatName) {
        this.flatName = flatName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(String housePrice) {
        this.housePrice = housePrice;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getOwnerComments() {
        return ownerComments;
    }

    public void setOwnerComments(String ownerComments) {
        this.ownerComments = ownerComments;
    }

    public String getMemeberId() {
        return memeberId;
    }

    public void setMemeberId(String memeberId) {
        this.memeberId = memeberId;
    }

    public String getMemerName() {
        return memerName;
    }

    public void setMemerName(String memerName) {
        this.memerName = memerName;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    /**
     * This field has no SerializedName and is not transient, so Gson would still map a "position"
     * key. Otherwise it stays 0 until set.
     */
    int position;

    public int getPosition() {
        return position;
    }

    /**
     * Counts from 1 within the grid's module, per the class comment; 0 means it was never set.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * A page of a paged module: items start to end (inclusive) of totalCount.
     */
    public static class PageVo extends BaseVo {

        @SerializedName("start")
        long start;
        @SerializedName("end")
        long end;
        @SerializedName("total_count")
        long totalCount;

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public long getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = end;
        }

        public long getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(long totalCount) {
            this.totalCount = totalCount;
        }
    }

    /**
     * A page of the boutique second-hand houses.
     */
    public static class BotiqueVo extends BaseVo {

        @SerializedName("page")
        PageVo page;
        @SerializedName("grids")
        List<GridVo> grids;

        public PageVo getPage() {
            return page;
        }

        public void setPage(PageVo page) {
            this.page = page;
        }

        public List<GridVo> getGrids() {
            return grids;
        }

        public void setGrids(List<GridVo> grids) {
            this.grids = grids;
        }
    }
}
