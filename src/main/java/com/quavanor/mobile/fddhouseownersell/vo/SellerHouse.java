package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A house the user sells, as listed on the seller's page: layout (室/厅/卫), area and expected
 * price (万, as text), status, the agent serving it, pictures and the share and equity pages.
 */
public class SellerHouse extends BaseVo {

    @SerializedName("house_id")
    int houseId;
    @SerializedName("cell_name")
    String cellName;
    @SerializedName("section")
    String section;
    @SerializedName("room_count")
    int shi;
    @SerializedName("living_room_count")
    int ting;
    @SerializedName("toilet_count")
    int wei;
    @SerializedName("area")
    String area;
    @SerializedName("expect_price")
    String expectPrice;
    @SerializedName("status")
    Integer status;
    @SerializedName("group_send")
    boolean groupSend;
    @SerializedName("member_name")
    String memberName;
    @SerializedName("member_phone")
    String memberPhone;
    @SerializedName("member_image")
    String memberImage;
    @SerializedName("share_url")
    String shareUrl;
    @SerializedName("owner_equity_url")
    String ownerEquityUrl;
    @SerializedName("images")
    List<SellHouseVo.Image> images;

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public int getShi() {
        return shi;
    }

    public void setShi(int shi) {
        this.shi = shi;
    }

    public int getTing() {
        return ting;
    }

    public void setTing(int ting) {
        this.ting = ting;
    }

    public int getWei() {
        return wei;
    }

    public void setWei(int wei) {
        this.wei = wei;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getExpectPrice() {
        return expectPrice;
    }

    public void setExpectPrice(String expectPrice) {
        this.expectPrice = expectPrice;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public boolean isGroupSend() {
        return groupSend;
    }

    public void setGroupSend(boolean groupSend) {
        this.groupSend = groupSend;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public void setMemberImage(String memberImage) {
        this.memberImage = memberImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getOwnerEquityUrl() {
        return ownerEquityUrl;
    }

    public void setOwnerEquityUrl(String ownerEquityUrl) {
        this.ownerEquityUrl = ownerEquityUrl;
    }

    public List<SellHouseVo.Image> getImages() {
        return images;
    }

    public void setImages(List<SellHouseVo.Image> images) {
        this.images = images;
    }
}
