/*
 * Holds an agent summary parsed by Gson, each field bound by @SerializedName to a JSON key and
 * exposed through plain getters and setters.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

public class AgentInfoVo extends BaseVo {
    @SerializedName("name")
    private String name;

    @SerializedName("photo")
    private String photo;

    @SerializedName("phone400")
    private String phone400;

    @SerializedName("brokerage")
    private String brokerage;

    /**
     * Bound to the "agent_id" key, so the Java name differs from the JSON name, and kept as a
     * String here.
     */
    @SerializedName("agent_id")
    private String userId;

    /**
     * Level name as text alongside the numeric agentLevel; both come straight from the JSON.
     */
    @SerializedName("agent_level_name")
    private String agentLevelName;

    /**
     * Primitive int, so a missing key leaves 0 rather than null, unlike the boxed level in
     * AgentProfileVo.
     */
    @SerializedName("agent_level")
    private int agentLevel;

    @SerializedName("agent_gold")
    private int agentGold;

    /**
     * Nested object parsed into CreditVo; null when the key is absent.
     */
    @SerializedName("credit")
    private CreditVo credit;

    public String getAgentLevelName() {
        return agentLevelName;
    }

    public int getAgentGold() {
        return agentGold;
    }

    public void setAgentGold(int agentGold) {
        this.agentGold = agentGold;
    }

    public void setAgentLevelName(String agentLevelName) {
        this.agentLevelName = agentLevelName;
    }

    public int getAgentLevel() {
        return agentLevel;
    }

    public void setAgentLevel(int agentLevel) {
        this.agentLevel = agentLevel;
    }

    public String getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(String brokerage) {
        this.brokerage = brokerage;
    }

    public CreditVo getCredit() {
        return credit;
    }

    public void setCredit(CreditVo credit) {
        this.credit = credit;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
