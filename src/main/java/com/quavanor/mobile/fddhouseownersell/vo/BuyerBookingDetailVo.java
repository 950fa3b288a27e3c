/*
 * Gson model for the detail of one viewing appointment, split into five nested objects (the
 * appointment itself, the house, the agent, the owner and a cell-expert tip) plus one icon URL at
 * the top level. Each nested class is a static member mapped from its own JSON object key and has
 * only field accessors, so parsing is the whole path: Gson builds the outer object and then each
 * child from its sub-object. Any of the five child references stays null when its key is absent,
 * so readers must check them before use.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Description ：预约详情
 */

public class BuyerBookingDetailVo extends BaseVo {
    @SerializedName("appointment_detail")
    private AppointmentDetail appointmentDetail;
    /**
     * A house id appears both here, as House.id, and in AppointmentDetail.houseId; both come from
     * the payload and nothing in this class keeps them equal.
     */
    @SerializedName("house")
    private House house;
    @SerializedName("agent_info")
    private AgentInfo agentInfo;
    @SerializedName("owner_info")
    private OwnerInfo ownerInfo;
    @SerializedName("cell_expert")
    private CellExpert cellExpert;
    /**
     * A top-level String, not inside any child object, so it is read straight from the root of the
     * response and is null when absent.
     */
    @SerializedName("superman_icon_url")
    private String supermanIconUrl;

    /**
     * Getters return the child object itself, not a copy, so changes made through the returned
     * object show in this detail object.
     */
    public OwnerInfo getOwnerInfo() {
        return ownerInfo;
    }

    public void setOwnerInfo(OwnerInfo ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public AgentInfo getAgentInfo() {
        return agentInfo;
    }

    public void setAgentInfo(AgentInfo agentInfo) {
        this.agentInfo = agentInfo;
    }

    public AppointmentDetail getAppointmentDetail() {
        return appointmentDetail;
    }

    /**
     * Setters replace the whole child reference; the previous child object is left untouched.
     */
    public void setAppointmentDetail(AppointmentDetail appointmentDetail) {
        this.appointmentDetail = appointmentDetail;
    }

    public House getHouse() {
        return house;
    }

    public void setHouse(House house) {
        this.house = house;
    }

    public CellExpert getCellExpert() {
        return cellExpert;
    }

    public void setCellExpert(CellExpert cellExpert) {
        this.cellExpert = cellExpert;
    }

    public String getSupermanIconUrl() {
        return supermanIconUrl;
    }

    public void setSupermanIconUrl(String supermanIconUrl) {
        this.supermanIconUrl = supermanIconUrl;
    }

    /**
     * Core appointment record. status is a String, while the comment on directCommentState refers
     * to status=50, so such checks must compare text, e.g. "50".equals(getStatus()).
     */
    public static class AppointmentDetail extends BaseVo {
        @SerializedName("appointment_id")
        private long appointmentId;//预约id
        @SerializedName("status")
        private String status;//预约状态
        @SerializedName("status_desc")
        private String statusDesc;//预约状态描述
        /**
         * appointmentTime is a String, so its format is whatever the payload sends and no parsing
         * happens here.
         */
        @SerializedName("appointment_time")
        private String appointmentTime;//预约时间
        /**
         * A missing appointment_type key yields 0, which matches neither of the two documented
         * values 1 and 2.
         */
        @SerializedName("appointment_type")
        private int appointmentType;//约看类型（1：经纪人约看；2：自主约看）
        @SerializedName("house_id")
        private long houseId;//预约房源id
        /**
         * Read this only when status is "50"; otherwise its 0 default looks like the documented 0
         * "not rated yet" code without meaning it.
         */
        @SerializedName("direct_comment_state")
        private int directCommentState;//	直接约看房东是点评状态（status=50时有效）
        // （0：未评价；1：房东没到访；2：到访未成居；3：到访已成居；4：不想买）
        @SerializedName("agent_book_status")
        private int agentookStatus;//直接约看房东对经纪人的评分结果(判断是否星级分数框显示)（1分2分3分4分5分为对应分数）
        /**
         * Starts as an empty string, so when the key is omitted it stays non-null and can be shown
         * without a null check.
         */
        @SerializedName("disagree_reason")
        private String disagreeReason = "";//	确认无意向原因

        public long getAppointmentId() {
            return appointmentId;
        }

        public void setAppointmentId(long appointmentId) {
            this.appointmentId = appointmentId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public int getAppointmentType() {
            return appointmentType;
        }

        public void setAppointmentType(int appointmentType) {
            this.appointmentType = appointmentType;
        }

        public long getHouseId() {
            return houseId;
        }

        public void setHouseId(long houseId) {
            this.houseId = houseId;
        }

        public int getDirectCommentState() {
            return directCommentState;
        }

        public void setDirectCommentState(int directCommentState) {
            this.directCommentState = directCommentState;
        }

        public String getDisagreeReason() {
            return disagreeReason;
        }

        public void setDisagreeReason(String disagreeReason) {
            this.disagreeReason = disagreeReason;
        }

        /**
         * Values 1 to 5 are scores; the int default 0 falls outside that range, so it cannot be
         * mistaken for a score.
         */
        public int getAgentookStatus() {
            return agentookStatus;
        }

        public void setAgentookStatus(int agentookStatus) {
            this.agentookStatus = agentookStatus;
        }
    }

    /**
     * Listing shown in the appointment detail. Most String fields start as "" so a missing key
     * leaves text rather than null, but totalPrice has no default and is null when absent.
     */
    public static class House extends BaseVo {
        @SerializedName("id")
        private long id;//房源id
        @SerializedName("cell_address")
        private String cellAddress = "";//小区地址
        @SerializedName("address_detail")
        private String addressDetail = "";//地址明细
        @SerializedName("area")
        private String area = "";//房源面积
        @SerializedName("flat")
        private String flat = "";//房源样式
        @SerializedName("total_price")
        private String totalPrice;//价格
        @SerializedName("house_image")
        private String houseImage = "";//房源图片
        /**
         * Coordinates are kept as strings under the keys latitude and longtitude, and that
         * spelling must match the JSON. Converting them to numbers is left to the caller, and the
         * "" default would make Double.parseDouble throw NumberFormatException.
         */
        @SerializedName("latitude")
        private String latitude = "";//纬度
        @SerializedName("longtitude")
        private String longtitude = "";//经度
        @SerializedName("name")
        private String name = "";//房源名称
        @SerializedName("section")
        private String section = "";//所属板块
        @SerializedName("owner_id")
        private long ownerId;//房东id
        /**
         * Because the default is "", an absent key gives the same no-hint result as an explicit
         * empty value.
         */
        @SerializedName("truth_valid_status")
        private String truthValidStatus = "";//验真状态（已验真、已失效、非本人等提示语， 为空时不显示）
        /**
         * verified is a boolean separate from the truthValidStatus text; a missing key gives
         * false, and this class does not keep the two in step.
         */
        @SerializedName("verified")
        private boolean verified;//是否验真

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getFlat() {
            return flat;
        }

        public void setFlat(String flat) {
            this.flat = flat;
        }

        public String getHouseImage() {
            return houseImage;
        }

        public void setHouseImage(String houseImage) {
            this.houseImage = houseImage;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongtitude() {
            return longtitude;
        }

        public void setLongtitude(String longtitude) {
            this.longtitude = longtitude;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(long ownerId) {
            this.ownerId = ownerId;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public String getCellAddress() {
            return cellAddress;
        }

        public void setCellAddress(String cellAddress) {
            this.cellAddress = cellAddress;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public String getTruthValidStatus() {
            return truthValidStatus;
        }

        public void setTruthValidStatus(String truthValidStatus) {
            this.truthValidStatus = truthValidStatus;
        }

        public boolean isVerified() {
            return verified;
        }

        public void setVerified(boolean verified) {
            this.verified = verified;
        }
    }

    /**
     * Agent on the appointment. Test agentId against -1 for a nonexistent agent, but note that an
     * absent agent_id key yields 0 rather than -1.
     */
    public static class AgentInfo extends BaseVo {
        @SerializedName("agent_id")
        private long agentId;//经纪人id（-1标识该经纪人不存在）
        @SerializedName("intermediary_id")
        private long intermediaryId;//物业公司id(等同于部门id)
        @SerializedName("store_id")
        private long storeId;//门店id
        @SerializedName("agent_level")
        private int agentLevel;//经纪人级别
        @SerializedName("agent_level_name")
        private String agentLevelName;//经纪人级别名称
        @SerializedName("name")
        private String name;//经纪人名字
        @SerializedName("photo")
        private String photo;//经纪人头像
        /**
         * The Java name mendianName maps to the key men_dian_name; keep the annotation string
         * unchanged if the field is renamed.
         */
        @SerializedName("men_dian_name")
        private String mendianName;//门店名
        @SerializedName("intermediary_name")
        private String intermediaryName;//物业公司名
        /**
         * serverCount and agentGold are ints that default to 0 when absent, while brokerage and
         * phone400 are Strings with no default and stay null in that case.
         */
        @SerializedName("server_count")
        private int serverCount;//服务房东数
        @SerializedName("agent_gold")
        private int agentGold;//经纪人金币
        @SerializedName("brokerage")
        private String brokerage;//经纪人佣金
        /**
         * Kept as text, so leading zeros and separators survive; it is null when the key is
         * missing, so check it before use.
         */
        @SerializedName("phone400")
        private String phone400;//经纪人电话

        public int getAgentGold() {
            return agentGold;
        }

        public void setAgentGold(int agentGold) {
            this.agentGold = agentGold;
        }

        public long getAgentId() {
            return agentId;
        }

        public void setAgentId(long agentId) {
            this.agentId = agentId;
        }

        public int getAgentLevel() {
            return agentLevel;
        }

        public void setAgentLevel(int agentLevel) {
            this.agentLevel = agentLevel;
        }

        public String getAgentLevelName() {
            return agentLevelName;
        }

        public void setAgentLevelName(String agentLevelName) {
            this.agentLevelName = agentLevelName;
        }

        public String getBrokerage() {
            return brokerage;
        }

        public void setBrokerage(String brokerage) {
            this.brokerage = brokerage;
        }

        public long getIntermediaryId() {
            return intermediaryId;
        }

        public void setIntermediaryId(long intermediaryId) {
            this.intermediaryId = intermediaryId;
        }

        public String getIntermediaryName() {
            return intermediaryName;
        }

        public void setIntermediaryName(String intermediaryName) {
            this.intermediaryName = intermediaryName;
        }

        public String getMendianName() {
            return mendianName;
        }

        public void setMendianName(String mendianName) {
            this.mendianName = mendianName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone400() {
            return phone400;
        }

        public void setPhone400(String phone400) {
            this.phone400 = phone400;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getServerCount() {
            return serverCount;
        }

        public void setServerCount(int serverCount) {
            this.serverCount = serverCount;
        }

        public long getStoreId() {
            return storeId;
        }

        public void setStoreId(long storeId) {
            this.storeId = storeId;
        }
    }

    /**
     * Owner side of the appointment. The two rate fields default to "--%", so a screen shows that
     * text instead of null when no rate is sent, and every String here starts non-null.
     */
    public static class OwnerInfo extends BaseVo {
        @SerializedName("owner_id")
        private long ownerId;//房东id
        @SerializedName("realname")
        private String realName = "";//房东名称
        /**
         * 0 means unknown and is also what a missing key gives, so unknown and absent look the
         * same.
         */
        @SerializedName("gender")
        private int gender;//房东性别（1-男；2-女; 0-未知）
        @SerializedName("direct_appoint_agree_rate")
        private String directAppointAgreeRate = "--%";//同意直接约看率
        @SerializedName("chat_reply_rate")
        private String chatReplyRate = "--%";//聊天回复率
        /**
         * With the "" default, a missing key gives an empty string rather than null, so an
         * emptiness check, not a null check, tells whether a link exists.
         */
        @SerializedName("consultation_url")
        private String consultationUrl = "";//聊天链接
        @SerializedName("mobile")
        private String mobile = "";//房东电话

        public String getChatReplyRate() {
            return chatReplyRate;
        }

        public void setChatReplyRate(String chatReplyRate) {
            this.chatReplyRate = chatReplyRate;
        }

        public String getConsultationUrl() {
            return consultationUrl;
        }

        public void setConsultationUrl(String consultationUrl) {
            this.consultationUrl = consultationUrl;
        }

        public String getDirectAppointAgreeRate() {
            return directAppointAgreeRate;
        }

        public void setDirectAppointAgreeRate(String directAppointAgreeRate) {
            this.directAppointAgreeRate = directAppointAgreeRate;
        }

        public long getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(long ownerId) {
            this.ownerId = ownerId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

    }

    /**
     * Tip block with a title, a body, an icon and a link. None of its fields has a default, so
     * each is null when its key is missing, unlike those in House and OwnerInfo.
     */
    public static class CellExpert extends BaseVo {
        @SerializedName("title")
        private String title;//提示标题
        @SerializedName("content")
        private String content;//提示内容
        @SerializedName("icon_url")
        private String iconUrl;//楼盘专家图标
        @SerializedName("cell_expert_url")
        private String cellExpertUrl;//楼盘专家URL

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCellExpertUrl() {
            return cellExpertUrl;
        }

        public void setCellExpertUrl(String cellExpertUrl) {
            this.cellExpertUrl = cellExpertUrl;
        }
    }
}
