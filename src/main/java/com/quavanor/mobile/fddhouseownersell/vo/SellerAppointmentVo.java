package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * One appointment in the seller's list. appointmentType 1 is a buyer, anything else an agent;
 * status is one of APPOINT, AGREE_APPOINT, DISAGREE_APPOINT, CANCELED, EXPIRED, INOPPORTUNE, FINISHED.
 */
public class SellerAppointmentVo extends BaseVo {

    @SerializedName("appointment_id")
    String appointmentId;
    @SerializedName("customer_id")
    String customerId;
    @SerializedName("appointment_date")
    String appointmentDate;
    @SerializedName("appointment_time")
    String appointmentTime;
    @SerializedName("appointment_type")
    int appointmentType;
    @SerializedName("appointment_people_name")
    String appointmentPeopleName;
    /**
     * 1 is male.
     */
    @SerializedName("appointment_people_gender")
    int appointmentPeopleGender;
    @SerializedName("status")
    String status;
    /**
     * 0 while the seller has not confirmed an agent's viewing.
     */
    @SerializedName("confirm_to_see")
    int confirmToSee;
    /**
     * 0 while the seller has not commented on a buyer's viewing.
     */
    @SerializedName("direct_comment_state")
    int directCommentState;
    @SerializedName("operator_type")
    int operatorType;
    @SerializedName("consultation_url")
    String consultationUrl;
    @SerializedName("agent_info")
    AgentInfoVo agentInfo;
    @SerializedName("customer_info")
    CustomerInfo customerInfo;
    /**
     * True on the first appointment of a day, which shows the date above it.
     */
    @SerializedName("show_date")
    boolean dateShown;
    transient boolean singleLine;

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public int getAppointmentType() {
        return appointmentType;
    }

    public String getAppointmentPeopleName() {
        return appointmentPeopleName;
    }

    public void setAppointmentPeopleName(String appointmentPeopleName) {
        this.appointmentPeopleName = appointmentPeopleName;
    }

    public int getAppointmentPeopleGender() {
        return appointmentPeopleGender;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getConfirmToSee() {
        return confirmToSee;
    }

    public void setConfirmToSee(int confirmToSee) {
        this.confirmToSee = confirmToSee;
    }

    public int getDirectCommentState() {
        return directCommentState;
    }

    public void setDirectCommentState(int directCommentState) {
        this.directCommentState = directCommentState;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public String getConsultationUrl() {
        return consultationUrl;
    }

    public AgentInfoVo getAgentInfo() {
        return agentInfo;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public boolean isDateShown() {
        return dateShown;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public void setIsSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    /**
     * The buyer of a buyer appointment.
     */
    public static class CustomerInfo extends BaseVo {

        @SerializedName("avatar")
        String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
