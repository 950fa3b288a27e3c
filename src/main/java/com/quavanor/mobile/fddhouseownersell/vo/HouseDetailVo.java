/*
 * Holds one house listing's detail as Gson builds it from JSON: each annotated field takes the
 * value of the key named in its @SerializedName. The outer object nests a CommentProfile, which in
 * turn nests a LatestComment, and holds a list of PhotoItem. No method computes anything: every
 * getter returns its field and every setter stores its argument unchanged, so the object is only
 * as complete as the JSON it came from. HouseInfoItem, SubwayItem and HouseVerifyItem carry no
 * serialized names and expose public fields instead of accessors.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Setters neither validate nor copy. The list and nested objects passed in are held by reference,
 * so later changes made by the caller show through the getters.
 */
public class HouseDetailVo extends BaseVo {
    /**
     * A public static final int is a compile-time constant, so the compiler copies 1 into every
     * place that uses it. Changing it means recompiling those places too.
     */
    public static final int HOUSE_TYPE_IMG_TAG = 1;

    /**
     * activity_url and activity_title arrive as separate keys, so either can be present without
     * the other, and each must be null-checked on its own.
     */
    @SerializedName("activity_url")
    private String activityUrl;

    @SerializedName("activity_title")
    private String activityTitle;

    /**
     * 标签URL
     */
    @SerializedName("tag_url")
    private String tagUrl;

    /**
     * A single image string, kept apart from the photos list; nothing here ties the two together.
     */
    @SerializedName("house_image")
    private String houseImage;

    /**
     * A primitive int, unlike most numeric fields here. A missing key leaves it at 0, so 0 also
     * stands for "not sent", and the getter can never return null.
     */
    @SerializedName("is_appointed")
    private int isAppointed;

    /**
     * A Long wrapper, so it is null when the key is missing. Compare ids with equals, because ==
     * on two Long objects compares references outside the small cached range.
     */
    @SerializedName("id")
    private Long id;

    /**
     * Mapped from the JSON key pictures, not photos. The annotation, not the field name, decides
     * the key, so renaming the field is harmless but editing the string breaks parsing. The field
     * is null, not empty, when the key is absent.
     */
    @SerializedName("pictures")
    private List<PhotoItem> photos;

    @SerializedName("city_id")
    private Long cityId;

    @SerializedName("cell_id")
    private Long cellId;

    @SerializedName("name")
    private String name;

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("flat")
    private String flat;

    @SerializedName("share_url")
    private String shareUrl;

    /**
     * Area and both prices are kept as raw strings. Any arithmetic or sorting needs the caller to
     * parse them and to handle text that is not a number.
     */
    @SerializedName("area")
    private String area;

    @SerializedName("total_price")
    private String totalPrice;

    @SerializedName("unit_price")
    private String unitPrice;

    @SerializedName("section")
    private String section;

    /**
     * truthValid is a number while truthValidStatus is text. They come from separate keys, and
     * nothing here keeps them consistent.
     */
    @SerializedName("truth_valid")
    private Integer truthValid;

    @SerializedName("truth_valid_status")
    private String truthValidStatus;

    /**
     * Times in this class are strings in whatever format the JSON carries; no parsing happens
     * here.
     */
    @SerializedName("create_time")
    private String createTime;

    @SerializedName("phone_valid_time")
    private String phoneValidTime;

    @SerializedName("visit_valid_time")
    private String visitValidTime;

    /**
     * Both visit counts are Integer and may be null, so check for null before adding or comparing
     * them.
     */
    @SerializedName("visiting_count")
    private Integer visitingCount;

    @SerializedName("visited_count")
    private Integer visitedCount;

    @SerializedName("characteristic")
    private String characteristic;

    @SerializedName("title")
    private String title;

    @SerializedName("floor")
    private String floor;

    @SerializedName("type")
    private String type;

    @SerializedName("property_right")
    private String propertyRight;

    @SerializedName("build_year")
    private String buildYear;

    @SerializedName("face")
    private String face;

    /**
     * setCollectStatus only changes this object's field; nothing in this class sends the new value
     * anywhere.
     */
    @SerializedName("collect_status")
    private Integer collectStatus;

    /**
     * The key string must read longtitude exactly as the JSON spells it for Gson to fill this
     * field. Both coordinates are strings and need parsing, for example with Double.parseDouble,
     * before any numeric use.
     */
    @SerializedName("longtitude")
    private String longtitude;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("decoration")
    private String decoration;

    @SerializedName("house_condition")
    private String houseCondition;

    /**
     * Another primitive int: an absent key gives 0, so a missing status and a status of 0 look the
     * same.
     */
    @SerializedName("house_sale_status")
    private int houseSaleStatus;

    @SerializedName("education")
    private String education;

    @SerializedName("special")
    private String special;

    @SerializedName("reason")
    private String reason;

    @SerializedName("light")
    private String light;

    /**
     * ownerSayUrl and ownerSayLength come from separate keys, so a URL may arrive with a null
     * length, or the reverse.
     */
    @SerializedName("owner_say_url")
    private String ownerSayUrl;

    @SerializedName("owner_say_length")
    private Integer ownerSayLength;

    @SerializedName("owner_id")
    private Long ownerId;

    @SerializedName("owner_name")
    private String ownerName;

    @SerializedName("owner_portrait")
    private String ownerPortrait;

    /**
     * Because the field is an Integer, a third state, null, exists besides the two noted values.
     * Integer.valueOf(1).equals(getQuickSale()) tests for 1 without risking a
     * NullPointerException.
     */
    @SerializedName("quick_sale")
    private Integer quickSale;// 1- 急售 0-非急售

    /**
     * It has the same three states as quickSale: 1, 0, or null when the key is missing.
     */
    @SerializedName("be_home")
    private Integer beHome;// 1-在家 0- 非在家

    /**
     * The Java name lastChangedPrice differs from the key last_change_price; only the annotation
     * matters to Gson.
     */
    @SerializedName("last_change_price")
    private String lastChangedPrice;//上次调价时间

    /**
     * A switch on getUpOrDown() unboxes the value and throws NullPointerException when the key was
     * absent, so check for null first.
     */
    @SerializedName("up_or_down")
    private Integer upOrDown;//-1:下调, 0:不变, 1:上调

    @SerializedName("owner_comment")
    private String ownerComment;

    @SerializedName("cell_address")
    private String cellAddress;

    @SerializedName("house_collected_count")
    private Long houseCollectedCount;

    /**
     * cellAveragePrice is text like the house prices, while cellOnSaleHouseCount is an Integer.
     */
    @SerializedName("cell_average_price")
    private String cellAveragePrice;

    @SerializedName("cell_on_sale_house_count")
    private Integer cellOnSaleHouseCount;

    @SerializedName("block_id")
    private Long blockId;

    /**
     * The four room counts are separate Integer fields, and each is null on its own when its key
     * is missing. Any label built from them must handle any one of the four being null.
     */
    @SerializedName("room")
    private Integer room;

    @SerializedName("living_room")
    private Integer livingRoom;

    @SerializedName("kitchen")
    private Integer kitchen;

    @SerializedName("bathroom")
    private Integer bathroom;

    @SerializedName("appointment_count")
    private Long appointmentCount;

    /**
     * Both rates arrive as strings, so any percent sign or decimal format is exactly what the JSON
     * sends.
     */
    @SerializedName("direct_appoint_agree_rate")
    private String directAppointAgreeRate;

    @SerializedName("chat_reply_rate")
    private String chatReplyRate;

    @SerializedName("suggest_look_house_time")
    private String suggestLookHouseTime;

    @SerializedName("consultation_url")
    private String consultationUrl;

    /**
     * Gson decodes the comment_profile object into a CommentProfile. The field is null when that
     * key is absent, so check it before calling getLatestComment().
     */
    @SerializedName("comment_profile")
    private CommentProfile commentProfile;

    /**
     * The tax title and tax URL come from separate keys and can each be null independently.
     */
    @SerializedName("tax_info_title")
    private String taxInfoTitle;

    @SerializedName("tax_info_url")
    private String taxInfoUrl;
    public CommentProfile getCommentProfile() {
        return commentProfile;
    }

    public void setCommentProfile(CommentProfile commentProfile) {
        this.commentProfile = commentProfile;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    public String getHouseImage() {
        return houseImage;
    }

    public void setHouseImage(String houseImage) {
        this.houseImage = houseImage;
    }

    public int getIsAppointed() {
        return isAppointed;
    }

    public void setIsAppointed(int isAppointed) {
        this.isAppointed = isAppointed;
    }

    /**
     * A nested Gson type for one comment, reached through CommentProfile's latestComment. Its
     * create_time key belongs to the comment object and does not clash with the outer class's
     * create_time.
     */
    public static class LatestComment extends BaseVo {
        @SerializedName("customer_avatar")
        private String customerAvatar;

        @SerializedName("customer_name")
        private String customerName;

        @SerializedName("create_time")
        private String createTime;

        /**
         * Both ratings are primitive floats, so a missing rating reads as 0.0f and cannot be told
         * apart from a real zero.
         */
        @SerializedName("ontime_degree")
        private float ontimeDegree;

        @SerializedName("attitude")
        private float attitude;

        @SerializedName("content")
        private String content;

        public String getCustomerAvatar() {
            return customerAvatar;
        }

        public void setCustomerAvatar(String customerAvatar) {
            this.customerAvatar = customerAvatar;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public float getOntimeDegree() {
            return ontimeDegree;
        }

        public void setOntimeDegree(float ontimeDegree) {
            this.ontimeDegree = ontimeDegree;
        }

        public float  getAttitude() {
            return attitude;
        }

        public void setAttitude(float  attitude) {
            this.attitude = attitude;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Decoded from the comment_profile object. Its two float ratings and its int count default to
     * 0 when missing, but latestComment defaults to null.
     */
    public static class CommentProfile extends BaseVo {
        @SerializedName("ontime_degree")
        private float  ontimeDegree;

        @SerializedName("attitude")
        private float  attitude;

        @SerializedName("comment_count")
        private int commentCount;

        @SerializedName("latest_comment")
        private LatestComment latestComment;

        public float getOntimeDegree() {
            return ontimeDegree;
        }

        public void setOntimeDegree(float ontimeDegree) {
            this.ontimeDegree = ontimeDegree;
        }

        public float  getAttitude() {
            return attitude;
        }

        public void setAttitude(float  attitude) {
            this.attitude = attitude;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public LatestComment getLatestComment() {
            return latestComment;
        }

        public void setLatestComment(LatestComment latestComment) {
            this.latestComment = latestComment;
        }
    }



    /**
     * One entry of the pictures list. url and type map from keys of the same name, while
     * description maps from the key title.
     */
    public static class PhotoItem extends BaseVo {
        @SerializedName("url")
        private String url;

        /**
         * An Integer, so it is null when missing. Comparing it with == against an int unboxes it
         * and throws NullPointerException when it is null.
         */
        @SerializedName("type")
        private Integer type;

        @SerializedName("title")
        private String description;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }


    public static class HouseInfoItem {
        public String mTitle;
        public String mContent;
    }

    public static class SubwayItem {
        public String mLineName;
        public String mStationName;
        public int mDistance;
    }

    public static class HouseVerifyItem {
        public int mStatus;
        public long mTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the held list itself, or null. Adding or removing items through it changes this
     * object.
     */
    public List<PhotoItem> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoItem> photos) {
        this.photos = photos;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public Long getCellId() {
        return cellId;
    }

    public void setCellId(Long cellId) {
        this.cellId = cellId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFlat() {
        return flat;
    }

    public void setFlat(String flat) {
        this.flat = flat;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public Integer getTruthValid() {
        return truthValid;
    }

    public void setTruthValid(Integer truthValid) {
        this.truthValid = truthValid;
    }

    public String getTruthValidStatus() {
        return truthValidStatus;
    }

    public void setTruthValidStatus(String truthValidStatus) {
        this.truthValidStatus = truthValidStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPhoneValidTime() {
        return phoneValidTime;
    }

    public void setPhoneValidTime(String phoneValidTime) {
        this.phoneValidTime = phoneValidTime;
    }

    public String getVisitValidTime() {
        return visitValidTime;
    }

    public void setVisitValidTime(String visitValidTime) {
        this.visitValidTime = visitValidTime;
    }

    public Integer getVisitingCount() {
        return visitingCount;
    }

    public void setVisitingCount(Integer visitingCount) {
        this.visitingCount = visitingCount;
    }

    public Integer getVisitedCount() {
        return visitedCount;
    }

    public void setVisitedCount(Integer visitedCount) {
        this.visitedCount = visitedCount;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPropertyRight() {
        return propertyRight;
    }

    public void setPropertyRight(String propertyRight) {
        this.propertyRight = propertyRight;
    }

    public String getBuildYear() {
        return buildYear;
    }

    public void setBuildYear(String buildYear) {
        this.buildYear = buildYear;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public Integer getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(Integer collectStatus) {
        this.collectStatus = collectStatus;
    }

    public String getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(String longtitude) {
        this.longtitude = longtitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getHouseCondition() {
        return houseCondition;
    }

    public void setHouseCondition(String houseCondition) {
        this.houseCondition = houseCondition;
    }

    public int getHouseSaleStatus() {
        return houseSaleStatus;
    }

    public void setHouseSaleStatus(int houseSaleStatus) {
        this.houseSaleStatus = houseSaleStatus;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getLight() {
        return light;
    }

    public void setLight(String light) {
        this.light = light;
    }

    public String getOwnerSayUrl() {
        return ownerSayUrl;
    }

    public void setOwnerSayUrl(String ownerSayUrl) {
        this.ownerSayUrl = ownerSayUrl;
    }

    public Integer getOwnerSayLength() {
        return ownerSayLength;
    }

    public void setOwnerSayLength(Integer ownerSayLength) {
        this.ownerSayLength = ownerSayLength;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPortrait() {
        return ownerPortrait;
    }

    public void setOwnerPortrait(String ownerPortrait) {
        this.ownerPortrait = ownerPortrait;
    }

    public Integer getQuickSale() {
        return quickSale;
    }

    public void setQuickSale(Integer quickSale) {
        this.quickSale = quickSale;
    }

    public Integer getBeHome() {
        return beHome;
    }

    public void setBeHome(Integer beHome) {
        this.beHome = beHome;
    }

    public String getLastChangedPrice() {
        return lastChangedPrice;
    }

    public void setLastChangedPrice(String lastChangedPrice) {
        this.lastChangedPrice = lastChangedPrice;
    }

    public Integer getUpOrDown() {
        return upOrDown;
    }

    public void setUpOrDown(Integer upOrDown) {
        this.upOrDown = upOrDown;
    }

    public String getOwnerComment() {
        return ownerComment;
    }

    public void setOwnerComment(String ownerComment) {
        this.ownerComment = ownerComment;
    }

    public String getCellAddress() {
        return cellAddress;
    }

    public void setCellAddress(String cellAddress) {
        this.cellAddress = cellAddress;
    }

    public Long getHouseCollectedCount() {
        return houseCollectedCount;
    }

    public void setHouseCollectedCount(Long houseCollectedCount) {
        this.houseCollectedCount = houseCollectedCount;
    }

    public String getCellAveragePrice() {
        return cellAveragePrice;
    }

    public void setCellAveragePrice(String cellAveragePrice) {
        this.cellAveragePrice = cellAveragePrice;
    }

    public Integer getCellOnSaleHouseCount() {
        return cellOnSaleHouseCount;
    }

    public void setCellOnSaleHouseCount(Integer cellOnSaleHouseCount) {
        this.cellOnSaleHouseCount = cellOnSaleHouseCount;
    }

    public Long getBlockId() {
        return blockId;
    }

    public void setBlockId(Long blockId) {
        this.blockId = blockId;
    }

    public Integer getRoom() {
        return room;
    }

    public void setRoom(Integer room) {
        this.room = room;
    }

    public Integer getLivingRoom() {
        return livingRoom;
    }

    public void setLivingRoom(Integer livingRoom) {
        this.livingRoom = livingRoom;
    }

    public Integer getKitchen() {
        return kitchen;
    }

    public void setKitchen(Integer kitchen) {
        this.kitchen = kitchen;
    }

    public Integer getBathroom() {
        return bathroom;
    }

    public void setBathroom(Integer bathroom) {
        this.bathroom = bathroom;
    }

    public Long getAppointmentCount() {
        return appointmentCount;
    }

    public void setAppointmentCount(Long appointmentCount) {
        this.appointmentCount = appointmentCount;
    }

    public String getDirectAppointAgreeRate() {
        return directAppointAgreeRate;
    }

    public void setDirectAppointAgreeRate(String directAppointAgreeRate) {
        this.directAppointAgreeRate = directAppointAgreeRate;
    }

    public String getChatReplyRate() {
        return chatReplyRate;
    }

    public void setChatReplyRate(String chatReplyRate) {
        this.chatReplyRate = chatReplyRate;
    }

    public String getSuggestLookHouseTime() {
        return suggestLookHouseTime;
    }

    public void setSuggestLookHouseTime(String suggestLookHouseTime) {
        this.suggestLookHouseTime = suggestLookHouseTime;
    }

    public String getConsultationUrl() {
        return consultationUrl;
    }

    public void setConsultationUrl(String consultationUrl) {
        this.consultationUrl = consultationUrl;
    }

    public String getTaxInfoTitle() {
        return taxInfoTitle;
    }

    public void setTaxInfoTitle(String taxInfoTitle) {
        this.taxInfoTitle = taxInfoTitle;
    }

    public String getTaxInfoUrl() {
        return taxInfoUrl;
    }

    public void setTaxInfoUrl(String taxInfoUrl) {
        this.taxInfoUrl = taxInfoUrl;
    }
}
