/*
 * Maps an agent profile response through Gson: identity, company and store fields, gold and level
 * values, a star-rating breakdown in the nested Credit class, and a service history list whose
 * entries pair a Customer with a House. Numeric fields use boxed types, so a key absent from the
 * JSON leaves null instead of 0 and callers must check before unboxing. The nested classes are
 * plain holders with accessors; nothing here computes or validates values.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgentProfileVo extends BaseVo {
    /**
     * Bound to "agent_id" as a Long, whereas AgentInfoVo keeps the same key as a String.
     */
    @SerializedName("agent_id")
    private Long userId;

    @SerializedName("name")
    private String name;

    @SerializedName("phone400")
    private String phone400;

    @SerializedName("photo")
    private String photo;

    @SerializedName("intermediary_id")
    private Long intermediaryId;

    @SerializedName("intermediary_name")
    private String intermediaryName;

    @SerializedName("store_id")
    private Long storeId;

    @SerializedName("men_dian_name")
    private String menDianName;

    /**
     * Integer here but int in AgentInfoVo, so the same "agent_gold" key yields null here and 0
     * there when missing.
     */
    @SerializedName("agent_gold")
    private Integer agentGold;

    @SerializedName("service")
    private String service;

    /**
     * Likewise boxed, so a missing "agent_level" gives null here where AgentInfoVo gives 0.
     */
    @SerializedName("agent_level")
    private Integer agentLevel;

    @SerializedName("brokerage")
    private String brokerage;

    /**
     * Bound to "server_count"; the list further down uses the key "sever_list", so the two keys
     * are spelled differently in JSON.
     */
    @SerializedName("server_count")
    private Integer serverCount;

    /**
     * Typed as the inner Credit class below, not CreditVo as in AgentInfoVo, even though both read
     * the "credit" key.
     */
    @SerializedName("credit")
    private Credit credit;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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

    public Long getIntermediaryId() {
        return intermediaryId;
    }

    public void setIntermediaryId(Long intermediaryId) {
        this.intermediaryId = intermediaryId;
    }

    public String getIntermediaryName() {
        return intermediaryName;
    }

    public void setIntermediaryName(String intermediaryName) {
        this.intermediaryName = intermediaryName;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getMenDianName() {
        return menDianName;
    }

    public void setMenDianName(String menDianName) {
        this.menDianName = menDianName;
    }

    public Integer getAgentGold() {
        return agentGold;
    }

    public void setAgentGold(Integer agentGold) {
        this.agentGold = agentGold;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public Integer getAgentLevel() {
        return agentLevel;
    }

    public void setAgentLevel(Integer agentLevel) {
        this.agentLevel = agentLevel;
    }

    public String getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(String brokerage) {
        this.brokerage = brokerage;
    }

    public Integer getServerCount() {
        return serverCount;
    }

    public void setServerCount(Integer serverCount) {
        this.serverCount = serverCount;
    }

    /**
     * Null when the response has no "credit" object.
     */
    public Credit getCredit() {
        return credit;
    }

    public void setCredit(Credit credit) {
        this.credit = credit;
    }

    /**
     * Star-rating breakdown; as a non-static inner class, creating one with new needs an enclosing
     * AgentProfileVo. Fields start at zero rather than null when an instance is constructed
     * normally, but a setter given null still stores null.
     */
    public class Credit {
        @SerializedName("star_five")
        private Integer starFive = 0;

        @SerializedName("star_four")
        private Integer starFour = 0;

        @SerializedName("star_three")
        private Integer starThree = 0;

        @SerializedName("star_two")
        private Integer starTwo = 0;

        @SerializedName("star_one")
        private Integer starOne = 0;

        /**
         * Defaults to 0.0 and no range is checked, so whatever number the JSON holds is kept as
         * is.
         */
        @SerializedName("positive_ratio")
        private Double positiveRatio = 0.0;

        @SerializedName("credit_rank")
        private Integer creditRank = 0;

        /**
         * Returns the boxed value, so unboxing it after a null was set throws
         * NullPointerException.
         */
        public Integer getStarFive() {
            return starFive;
        }

        public void setStarFive(Integer starFive) {
            this.starFive = starFive;
        }

        public Integer getStarFour() {
            return starFour;
        }

        public void setStarFour(Integer starFour) {
            this.starFour = starFour;
        }

        public Integer getStarThree() {
            return starThree;
        }

        public void setStarThree(Integer starThree) {
            this.starThree = starThree;
        }

        public Integer getStarTwo() {
            return starTwo;
        }

        public void setStarTwo(Integer starTwo) {
            this.starTwo = starTwo;
        }

        public Integer getStarOne() {
            return starOne;
        }

        public void setStarOne(Integer starOne) {
            this.starOne = starOne;
        }

        public Double getPositiveRatio() {
            return positiveRatio;
        }

        public void setPositiveRatio(Double positiveRatio) {
            this.positiveRatio = positiveRatio;
        }

        public Integer getCreditRank() {
            return creditRank;
        }

        public void setCreditRank(Integer creditRank) {
            this.creditRank = creditRank;
        }
    }

    /**
     * Public and also exposed through accessors, so callers may read it either way; parsed like
     * any other field despite sitting after the nested classes.
     */
    @SerializedName("agent_level_name")
    public String agentLevelName;

    /**
     * Bound to the "sever_list" key; each element becomes a ServerHistoryItem, and the list is
     * null when the key is absent.
     */
    @SerializedName("sever_list")
    public List<ServerHistoryItem> severList;

    /**
     * One service record: the customer, the house and the subscribe time, each nullable because
     * they are boxed or object types.
     */
    public class ServerHistoryItem {
        @SerializedName("customer")
        private Customer customer;

        @SerializedName("house")
        private House house;

        /**
         * A Long with no unit fixed here; null when the key is missing.
         */
        @SerializedName("subscribe_time")
        private Long subscribeTime;

        public Long getSubscribeTime() {
            return subscribeTime;
        }

        public void setSubscribeTime(Long subscribeTime) {
            this.subscribeTime = subscribeTime;
        }

        public Customer getCustomer() {
            return customer;
        }

        public void setCustomer(Customer customer) {
            this.customer = customer;
        }

        public House getHouse() {
            return house;
        }

        public void setHouse(House house) {
            this.house = house;
        }
    }

    /**
     * Customer side of a service record; gender is an Integer code whose values are not
     * interpreted in this class.
     */
    public class Customer {
        @SerializedName("user_id")
        private Long userId;

        @SerializedName("name")
        private String name;

        @SerializedName("gender")
        private Integer gender;

        /**
         * Bound to "user_id", a separate key from the profile's own "agent_id".
         */
        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getGender() {
            return gender;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }
    }

    /**
     * House side of a service record, with location names, shi and ting values, area, price and a
     * cover picture string; every field is nullable.
     */
    public class House {
        @SerializedName("house_id")
        private Long houseId;

        @SerializedName("cell_name")
        private String cellName;

        @SerializedName("region_name")
        private String regionName;

        @SerializedName("section_name")
        private String sectionName;

        @SerializedName("shi")
        private Integer shi;

        @SerializedName("ting")
        private Integer ting;

        /**
         * Area and price are Doubles, so any formatting for display is left to callers.
         */
        @SerializedName("area")
        private Double area;

        @SerializedName("price")
        private Double price;

        @SerializedName("cover_pic")
        private String coverPic;

        public Long getHouseId() {
            return houseId;
        }

        public void setHouseId(Long houseId) {
            this.houseId = houseId;
        }

        public String getCellName() {
            return cellName;
        }

        public void setCellName(String cellName) {
            this.cellName = cellName;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public Integer getShi() {
            return shi;
        }

        public void setShi(Integer shi) {
            this.shi = shi;
        }

        public Integer getTing() {
            return ting;
        }

        public void setTing(Integer ting) {
            this.ting = ting;
        }

        public Double getArea() {
            return area;
        }

        public void setArea(Double area) {
            this.area = area;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }
    }

    public String getAgentLevelName() {
        return agentLevelName;
    }

    public void setAgentLevelName(String agentLevelName) {
        this.agentLevelName = agentLevelName;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<ServerHistoryItem> getSeverList() {
        return severList;
    }

    /**
     * Stores the given reference without copying it.
     */
    public void setSeverList(List<ServerHistoryItem> severList) {
        this.severList = severList;
    }
}
