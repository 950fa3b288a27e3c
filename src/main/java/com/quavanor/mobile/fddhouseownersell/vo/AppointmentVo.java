/*
 * Holds one appointment parsed by Gson: the agent, the house, the people and times involved,
 * several int status codes and daily appointment limits. Most members are plain accessors; three
 * carry logic. getShowAppointmentTime builds a display label from appointmentTime,
 * getAllowancePerDay substitutes a default for an unset limit, and getTruthValidStatus derives a 0
 * or 1 flag from the house and caches it. Both lazy getters write back into their fields, so once
 * the flag is cached, later changes to the house do not affect it.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppointmentVo extends BaseVo {

    /**
     * Nested agent summary from "agent_info"; null when the key is absent.
     */
    @SerializedName("agent_info")
    private AgentInfoVo agentInfo;

    @SerializedName("appointment_people_gender")
    private String appointmentPeopleGender;

    /**
     * Owner and customer ids are Strings here, so comparisons with numeric ids elsewhere need
     * conversion.
     */
    @SerializedName("owner_id")
    private String ownerId;

    @SerializedName("owner_mobile")
    private String ownerMobile;

    @SerializedName("appointment_time")
    private String appointmentTime;

    /**
     * Bound to the "user_type" key despite the Java name; defaults to 0.
     */
    @SerializedName("user_type")
    private int userLevel = 0;

    /**
     * Returns an empty string for a null or empty appointmentTime, otherwise wraps it in the fixed
     * label and parentheses; e.g. "10:00" becomes "(看房时间10:00)".
     */
    public String getShowAppointmentTime() {
        return TextUtils.isEmpty(appointmentTime) ? "" : "(看房时间" + appointmentTime + ")";
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    @SerializedName("need_company_button_name")
    private String needCompanyButtonName;

    public String getNeedCompanyButtonName() {
        return needCompanyButtonName;
    }

    public void setNeedCompanyButtonName(String needCompanyButtonName) {
        this.needCompanyButtonName = needCompanyButtonName;
    }

    @SerializedName("superman_icon_url")
    private String supermanIconUrl;

    /**
     * Bound to "available_count"; 0 when the key is missing, the same as a real count of zero.
     */
    @SerializedName("available_count")
    private int remainingAllowance;

    /**
     * Bound to "similar_houses"; null rather than an empty list when the key is missing.
     */
    @SerializedName("similar_houses")
    private ArrayList<House> recommendHouses;

    /**
     * -1 marks a limit the JSON did not supply; getAllowancePerDay replaces it.
     */
    @SerializedName("max_count")
    private int allowancePerDay = -1;

    /**
     * Replaces any negative value with 5 and stores it, so a missing key or e.g. -3 both yield 5
     * from then on; 0 and positive values pass through unchanged.
     */
    public int getAllowancePerDay() {
        if (allowancePerDay < 0) {
            allowancePerDay = 5;
        }
        return allowancePerDay;
    }

    public void setAllowancePerDay(int allowancePerDay) {
        this.allowancePerDay = allowancePerDay;
    }

    public int getRemainingAllowance() {
        return remainingAllowance;
    }

    public void setRemainingAllowance(int remainingAllowance) {
        this.remainingAllowance = remainingAllowance;
    }

    public ArrayList<House> getRecommendHouses() {
        return recommendHouses;
    }

    public void setRecommendHouses(ArrayList<House> recommendHouses) {
        this.recommendHouses = recommendHouses;
    }

    private int truthValidStatus = -1;
    @SerializedName("appointment_msg")
    private String appointmentMsg;

    public String getAppointmentMsg() {
        return appointmentMsg;
    }

    public void setAppointmentMsg(String appointmentMsg) {
        this.appointmentMsg = appointmentMsg;
    }

    @SerializedName("consultation_url")
    private String consultationUrl;

    public String getConsultationUrl() {
        return consultationUrl;
    }

    public void setConsultationUrl(String consultationUrl) {
        this.consultationUrl = consultationUrl;
    }

    /**
     * An int code read from "need_company", paired with the URL and button name fields.
     */
    @SerializedName("need_company")
    private int needCompany;

    @SerializedName("need_company_url")
    private String needCompanyUrl;

    public int getNeedCompany() {
        return needCompany;
    }

    public void setNeedCompany(int needCompany) {
        this.needCompany = needCompany;
    }

    public String getNeedCompanyUrl() {
        return needCompanyUrl;
    }

    public void setNeedCompanyUrl(String needCompanyUrl) {
        this.needCompanyUrl = needCompanyUrl;
    }

    /**
     * appointmentType, dataFrom, confirmToSee and directCommentState are int codes whose meanings
     * this class does not define; each is 0 when its key is missing.
     */
    @SerializedName("appointment_type")
    private int appointmentType;

    @SerializedName("fall_back_phone")
    private String fallbackPhone;

    @SerializedName("data_from")
    private int dataFrom;

    @SerializedName("confirm_to_see")
    private int confirmToSee;

    @SerializedName("cancel_reason")
    private String cancelReason;

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public int getConfirmToSee() {
        return confirmToSee;
    }

    public void setConfirmToSee(int confirmToSee) {
        this.confirmToSee = confirmToSee;
    }

    @SerializedName("direct_comment_state")
    private int directCommentState;

    public int getDirectCommentState() {
        return directCommentState;
    }

    public void setDirectCommentState(int directCommentState) {
        this.directCommentState = directCommentState;
    }

    @SerializedName("disagree_reason")
    private String disagreeReason;

    public String getDisagreeReason() {
        return disagreeReason;
    }

    public void setDisagreeReason(String disagreeReason) {
        this.disagreeReason = disagreeReason;
    }

    public AgentInfoVo getAgentInfo() {
        return agentInfo;
    }

    public void setAgentInfo(AgentInfoVo agentInfo) {
        this.agentInfo = agentInfo;
    }

    public String getAppointmentPeopleGender() {
        return appointmentPeopleGender;
    }

    public void setAppointmentPeopleGender(String appointmentPeopleGender) {
        this.appointmentPeopleGender = appointmentPeopleGender;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    /**
     * Parsed like any other field despite its position mid-class; getTruthValidStatus reads its
     * truth-valid status text.
     */
    @SerializedName("house")
    private HouseVo house;

    public HouseVo getHouse() {
        return house;
    }

    public void setHouse(HouseVo house) {
        this.house = house;
    }

    @SerializedName("appointment_id")
    private String appointmentId;

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    @SerializedName("appointment_people_name")
    private String appointmentPeopleName;

    public String getAppointmentPeopleName() {
        return appointmentPeopleName;
    }

    public void setAppointmentPeopleName(String appointmentPeopleName) {
        this.appointmentPeopleName = appointmentPeopleName;
    }

    /**
     * Start and end are kept as separate unparsed Strings in whatever format the server sends;
     * appointmentTime is a third, independent field.
     */
    @SerializedName("appointment_time_end")
    private String appointmentTimeEnd;

    public String getAppointmentTimeEnd() {
        return appointmentTimeEnd;
    }

    public void setAppointmentTimeEnd(String appointmentTimeEnd) {
        this.appointmentTimeEnd = appointmentTimeEnd;
    }

    @SerializedName("appointment_time_start")
    private String appointmentTimeStart;

    public String getAppointmentTimeStart() {
        return appointmentTimeStart;
    }

    public void setAppointmentTimeStart(String appointmentTimeStart) {
        this.appointmentTimeStart = appointmentTimeStart;
    }

    @SerializedName("create_time")
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @SerializedName("customer_id")
    private String customerId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * isReminded and status are Strings, not booleans or ints, so callers compare text.
     */
    @SerializedName("is_reminded")
    private String isReminded;

    public String getIsReminded() {
        return isReminded;
    }

    public void setIsReminded(String isReminded) {
        this.isReminded = isReminded;
    }

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSupermanIconUrl() {
        return supermanIconUrl;
    }

    public void setSupermanIconUrl(String supermanIconUrl) {
        this.supermanIconUrl = supermanIconUrl;
    }

    @SerializedName("agent_book_status")
    private int agentBookStatus;

    public int getAgentBookStatus() {
        return agentBookStatus;
    }

    public void setAgentBookStatus(int agentBookStatus) {
        this.agentBookStatus = agentBookStatus;
    }

    public int getAppointmentType() {
        return appointmentType;
    }

    public void setAppointmentType(int appointmentType) {
        this.appointmentType = appointmentType;
    }

    public int getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(int dataFrom) {
        this.dataFrom = dataFrom;
    }

    public String getFallbackPhone() {
        return fallbackPhone;
    }

    public void setFallbackPhone(String fallbackPhone) {
        this.fallbackPhone = fallbackPhone;
    }

    /**
     * Derives the flag once: 1 when the house exists and its truth-valid status text is non-empty
     * and lacks "审核", otherwise 0, so a null house gives 0. The result is stored, so replacing the
     * house later does not change it; a value of 0 or more already in the field, e.g. from JSON,
     * is returned without checking the house.
     */
    public int getTruthValidStatus() {
        if (truthValidStatus < 0) {
            if (getHouse() != null && !TextUtils.isEmpty(getHouse().getTruthValidStatus()) && !getHouse().getTruthValidStatus().contains("审核"))
                truthValidStatus = 1;
            else
                truthValidStatus = 0;
        }
        return truthValidStatus;
    }
}
