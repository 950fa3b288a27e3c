package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Details of one appointment as the seller sees it: the appointment, the buyer and, for agent
 * appointments, the agent. Serializable, so it is handed back to the list screen in an Intent.
 */
public class SellerBookingDetailVo extends BaseVo {

    @SerializedName("appointment_detail")
    AppointmentDetail appointmentDetail;
    @SerializedName("customer_info")
    CustomerInfo customerInfo;
    @SerializedName("agent_info")
    AgentInfo agentInfo;

    public AppointmentDetail getAppointmentDetail() {
        return appointmentDetail;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public AgentInfo getAgentInfo() {
        return agentInfo;
    }

    /**
     * The appointment itself. appointmentType 1 is a buyer, anything else an agent; status is one of
     * APPOINT, AGREE_APPOINT, DISAGREE_APPOINT, CANCELED, EXPIRED, INOPPORTUNE, FINISHED.
     */
    public static class AppointmentDetail extends BaseVo {

        @SerializedName("appointment_time")
        String appointmentTime;
        @SerializedName("appointment_type")
        int appointmentType;
        @SerializedName("house_id")
        long houseId;
        /**
         * 0 while the seller has not commented yet.
         */
        @SerializedName("direct_comment_state")
        int directCommentState;
        @SerializedName("status")
        String status;
        @SerializedName("status_desc")
        String statusDesc;

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public int getAppointmentType() {
            return appointmentType;
        }

        public long getHouseId() {
            return houseId;
        }

        public int getDirectCommentState() {
            return directCommentState;
        }

        public void setDirectCommentState(int directCommentState) {
            this.directCommentState = directCommentState;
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
    }

    /**
     * The buyer. gender 1 is male, 2 female.
     */
    public static class CustomerInfo extends BaseVo {

        @SerializedName("user_id")
        long userId;
        @SerializedName("realname")
        String realName;
        @SerializedName("gender")
        int gender;
        @SerializedName("mobile")
        String mobile;
        @SerializedName("appointment_count")
        int appointmentCount;
        @SerializedName("cancelled_count")
        int cancelledCount;
        @SerializedName("consultation_url")
        String consultationUrl;

        public long getUserId() {
            return userId;
        }

        public String getRealName() {
            return realName;
        }

        public int getGender() {
            return gender;
        }

        public String getMobile() {
            return mobile;
        }

        public int getAppointmentCount() {
            return appointmentCount;
        }

        public int getCancelledCount() {
            return cancelledCount;
        }

        public String getConsultationUrl() {
            return consultationUrl;
        }
    }

    /**
     * The agent who booked the viewing.
     */
    public static class AgentInfo extends BaseVo {

        @SerializedName("agent_id")
        long agentId;
        @SerializedName("name")
        String name;
        @SerializedName("photo")
        String photo;
        @SerializedName("agent_level")
        int agentLevel;
        @SerializedName("agent_level_name")
        String agentLevelName;
        @SerializedName("brokerage")
        String brokerage;

        public long getAgentId() {
            return agentId;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public int getAgentLevel() {
            return agentLevel;
        }

        public String getAgentLevelName() {
            return agentLevelName;
        }

        public String getBrokerage() {
            return brokerage;
        }
    }
}
