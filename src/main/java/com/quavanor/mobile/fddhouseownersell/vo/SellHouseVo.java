/*
 * Holds one house listed for sale as Gson binds it, from owner and building details through
 * floors, counts, area, price and the image list. Most numeric and flag fields are boxed, so an
 * unset value stays null, while groupSend and the two auto-through ints are primitives that
 * default to false and 0. The nested Image class describes one photo, including its cover marker.
 * toString joins most fields into one line of text.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 发布卖房VO
 */
public class SellHouseVo extends BaseVo {

    /**
     * Boxed so that null can mean the flag was never given; nothing keeps it consistent with
     * houseDirection, which is stored separately.
     */
    @SerializedName("is_south")
    private Boolean isSouth;

    @SerializedName("house_direction")
    private String houseDirection;// 房屋朝向

    @SerializedName("house_introduce")
    private String houseIntroduce;// 房源备注

    /**
     * The attachment and image lists are null until they are set or received, and each getter
     * returns the held list itself, so a change made through it changes this object.
     */
    @SerializedName("attachments")
    private List<Attachment> attachments;

    /**
     * Primitive, so an instance on which setGroupSend was never called holds false, and Gson
     * writes false for it.
     */
    @SerializedName("group_send")
    private boolean groupSend;// 是否群发

    /**
     * editType, ownerSex and status are numeric codes held as boxed Longs; this class defines none
     * of their values.
     */
    @SerializedName("edit_type")
    private Long editType;// 	编辑状态

    @SerializedName("owner_sex")
    private Long ownerSex;// 业主性别

    @SerializedName("status")
    private Long status;//	房源状态

    /**
     * cityId, ownerId and cellId are boxed, so unlike OwnerVo's primitive IDs they can be null.
     */
    @SerializedName("city_id")
    private Long cityId;//	城市id

    @SerializedName("owner_id")
    private Long ownerId;//	业主id

    @SerializedName("owner_name")
    private String ownerName;//	业主姓名

    @SerializedName("owner_phone")
    private String ownerPhone;//	业主电话

    /**
     * cellId, cellName and cellAddress are set independently, and nothing here ties the name or
     * the address to the ID.
     */
    @SerializedName("cell_id")
    private Long cellId;//	楼盘id

    @SerializedName("cell_name")
    private String cellName;//	楼盘名称

    @SerializedName("cell_address")
    private String cellAddress;//	楼盘地址

    /**
     * The coordinates stay strings exactly as set; nothing here parses them or checks their range.
     */
    @SerializedName("house_lng")
    private String houseLng;//	经度

    @SerializedName("house_lat")
    private String houseLat;//	纬度

    /**
     * Boxed, unlike OwnerVo's primitive houseId, so this value can be null where OwnerVo would
     * hold 0.
     */
    @SerializedName("house_id")
    private Long houseId;//	房屋id

    /**
     * 栋号 ("building_no")
     */
    @SerializedName("building_no")
    private String buildingNo;

    /**
     * 房号 ("room_no")
     */
    @SerializedName("room_no")
    private String roomNo;

    /**
     * 所在楼层 ("on_floor")
     */
    @SerializedName("on_floor")
    private Long onFloor;

    /**
     * 楼层总数 ("all_floor")
     */
    @SerializedName("all_floor")
    private Long allFloor;

    /**
     * 室 ("shi")
     */
    @SerializedName("shi")
    private Long shi;

    /**
     * 厅 ("ting")
     */
    @SerializedName("ting")
    private Long ting;

    /**
     * 卫 ("wei")
     */
    @SerializedName("wei")
    private Long wei;

    /**
     * 面积 ("area")
     */
    @SerializedName("area")
    private Double area;

    /**
     * 年限 ("year_type")
     */
    @SerializedName("year_type")
    private Long yearType;

    /**
     * 唯一住房 ("is_only")
     */
    @SerializedName("is_only")
    private Boolean isOnly;

    /**
     * 贷款 ("has_loan")
     */
    @SerializedName("has_loan")
    private Boolean hasLoan;

    /**
     * 期望价格 ("expect_price")
     */
    @SerializedName("expect_price")
    private Double expectPrice;

    /**
     * memberName, memberPhone and memberImage are stored apart from the owner fields and are never
     * copied from them.
     */
    @SerializedName("member_name")
    private String memberName;

    @SerializedName("member_phone")
    private String memberPhone;

    /**
     * 图片 ("images")
     */
    @SerializedName("images")
    private List<Image> images;


    @SerializedName("member_image")
    private String memberImage;


    /**
     * Describes one photo: url and id stay as the strings received, and the cover marker is the
     * int under the "level" key, so an absent key leaves 0. ADD and DEL are plain string constants
     * for callers; nothing inside Image reads them.
     */
    public static class Image extends BaseVo {
        public static final String ADD = "add";// 新增
        public static final String DEL = "delete";// 删除

        @SerializedName("url")
        private String url;
        @SerializedName("id")
        private String id;// 	图片id
        /**
         * 封面标记，对应接口字段 "level"
         */
        @SerializedName("level")
        private int isCover;

        @SerializedName("image_describe")
        private String imageDescribe;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns the raw "level" number; which values mark a cover is not decided in this class.
         */
        public int getIsCover() {
            return isCover;
        }

        public void setIsCover(int isCover) {
            this.isCover = isCover;
        }

        public String getImageDescribe() {
            return imageDescribe;
        }

        public void setImageDescribe(String imageDescribe) {
            this.imageDescribe = imageDescribe;
        }
    }

    /**
     * Bound to the same "suggest_look_house_time" key as OwnerVo's field even though the Java name
     * differs, because the JSON key decides the binding.
     */
    @SerializedName("suggest_look_house_time")
    private String lookHouseTimes;//建议看房时间

    /**
     * buyerAutoThrough and agentAutoThrough are ints rather than booleans, so they hold whatever
     * integer the JSON carries, or 0 when the key is absent.
     */
    @SerializedName("buyer_auto_through")
    private int buyerAutoThrough;//买方是否自动通过

    @SerializedName("agent_auto_through")
    private int agentAutoThrough;//中介是否自动通过

    public String getLookHouseTimes() {
        return lookHouseTimes;
    }

    public void setLookHouseTimes(String lookHouseTimes) {
        this.lookHouseTimes = lookHouseTimes;
    }

    public int getBuyerAutoThrough() {
        return buyerAutoThrough;
    }

    public void setBuyerAutoThrough(int buyerAutoThrough) {
        this.buyerAutoThrough = buyerAutoThrough;
    }

    public int getAgentAutoThrough() {
        return agentAutoThrough;
    }

    public void setAgentAutoThrough(int agentAutoThrough) {
        this.agentAutoThrough = agentAutoThrough;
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

    /**
     * Uses the is-prefix for the primitive flag, while the boxed flags use getIsSouth, getIsOnly
     * and getHasLoan.
     */
    public boolean isGroupSend() {
        return groupSend;
    }

    public void setGroupSend(boolean groupSend) {
        this.groupSend = groupSend;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getOwnerSex() {
        return ownerSex;
    }

    public void setOwnerSex(Long ownerSex) {
        this.ownerSex = ownerSex;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public Long getCellId() {
        return cellId;
    }

    public void setCellId(Long cellId) {
        this.cellId = cellId;
    }

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public String getCellAddress() {
        return cellAddress;
    }

    public void setCellAddress(String cellAddress) {
        this.cellAddress = cellAddress;
    }

    public String getHouseLng() {
        return houseLng;
    }

    public void setHouseLng(String houseLng) {
        this.houseLng = houseLng;
    }

    public String getHouseLat() {
        return houseLat;
    }

    public void setHouseLat(String houseLat) {
        this.houseLat = houseLat;
    }

    public Long getEditType() {
        return editType;
    }

    public void setEditType(Long editType) {
        this.editType = editType;
    }

    public Long getHouseId() {
        return houseId;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    /**
     * onFloor and allFloor are stored as given; nothing checks that the floor is within the total.
     */
    public Long getOnFloor() {
        return onFloor;
    }

    public void setOnFloor(Long onFloor) {
        this.onFloor = onFloor;
    }

    public Long getAllFloor() {
        return allFloor;
    }

    public void setAllFloor(Long allFloor) {
        this.allFloor = allFloor;
    }

    /**
     * shi, ting and wei are independent boxed counts, and each stays null until it is set.
     */
    public Long getShi() {
        return shi;
    }

    public void setShi(Long shi) {
        this.shi = shi;
    }

    public Long getTing() {
        return ting;
    }

    public void setTing(Long ting) {
        this.ting = ting;
    }

    public Long getWei() {
        return wei;
    }

    public void setWei(Long wei) {
        this.wei = wei;
    }

    /**
     * area and expectPrice are boxed Doubles, stored with no rounding or unit change in this
     * class.
     */
    public Double getArea() {
        return area;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public Long getYearType() {
        return yearType;
    }

    public void setYearType(Long yearType) {
        this.yearType = yearType;
    }

    /**
     * Boxed, so there are three states: null when unset, true and false; a condition written
     * directly on this getter throws when the value is null.
     */
    public Boolean getIsOnly() {
        return isOnly;
    }

    public void setIsOnly(Boolean isOnly) {
        this.isOnly = isOnly;
    }

    public Boolean getHasLoan() {
        return hasLoan;
    }

    public void setHasLoan(Boolean hasLoan) {
        this.hasLoan = hasLoan;
    }

    public Double getExpectPrice() {
        return expectPrice;
    }

    public void setExpectPrice(Double expectPrice) {
        this.expectPrice = expectPrice;
    }

    public List<Image> getImages() {
        return images;
    }

    /**
     * Stores the list passed in, not a copy, so later changes the caller makes to that list show
     * here.
     */
    public void setImages(List<Image> images) {
        this.images = images;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public String getHouseIntroduce() {
        return houseIntroduce;
    }

    public void setHouseIntroduce(String houseIntroduce) {
        this.houseIntroduce = houseIntroduce;
    }

    public String getHouseDirection() {
        return houseDirection;
    }

    public void setHouseDirection(String houseDirection) {
        this.houseDirection = houseDirection;
    }


    /**
     * Returns the boxed value as is; callers that need a plain boolean must treat null themselves.
     */
    public Boolean getIsSouth() {
        return isSouth;
    }

    public void setIsSouth(Boolean isSouth) {
        this.isSouth = isSouth;
    }

    /**
     * Concatenates the fields, puts string values in single quotes and prints an unset value as
     * null; a house with only cityId 1 set begins "SellHouseVo{cityId=1, ownerId=null". Lists
     * print through their own toString. lookHouseTimes, buyerAutoThrough and agentAutoThrough are
     * not part of the output.
     */
    @Override
    public String toString() {
        return "SellHouseVo{" +
                "cityId=" + cityId +
                ", ownerId=" + ownerId +
                ", ownerSex=" + ownerSex +
                ", ownerName='" + ownerName + '\'' +
                ", ownerPhone='" + ownerPhone + '\'' +
                ", cellId=" + cellId +
                ", cellName='" + cellName + '\'' +
                ", cellAddress='" + cellAddress + '\'' +
                ", houseLng='" + houseLng + '\'' +
                ", houseLat='" + houseLat + '\'' +
                ", editType=" + editType +
                ", houseId=" + houseId +
                ", buildingNo='" + buildingNo + '\'' +
                ", roomNo='" + roomNo + '\'' +
                ", onFloor=" + onFloor +
                ", allFloor=" + allFloor +
                ", shi=" + shi +
                ", ting=" + ting +
                ", wei=" + wei +
                ", area=" + area +
                ", yearType=" + yearType +
                ", isOnly=" + isOnly +
                ", hasLoan=" + hasLoan +
                ", isSouth=" + isSouth +
                ", expectPrice=" + expectPrice +
                ", memberName='" + memberName + '\'' +
                ", memberPhone='" + memberPhone + '\'' +
                ", images=" + images +
                ", memberImage='" + memberImage + '\'' +
                ", groupSend=" + groupSend +
                ", status=" + status +
                ", attachments=" + attachments +
                ", houseIntroduce='" + houseIntroduce + '\'' +
                ", houseDirection='" + houseDirection + '\'' +
                '}';
    }
}
