/*
 * Carries the single value sent when an invite code is checked.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the invite code check.
 */
public class InvitationCodeVo extends BaseVo {

    @SerializedName("invitation_code")
    String invitationCode;

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
