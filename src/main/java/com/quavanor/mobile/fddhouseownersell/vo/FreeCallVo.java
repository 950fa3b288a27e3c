/*
 * Gson model carrying one number, the call_times count, through a plain getter and setter pair.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

public class FreeCallVo extends BaseVo {


    @SerializedName("call_times")
    int callTimes;


    public int getCallTimes() {
        return callTimes;
    }

    public void setCallTimes(int callTimes) {
        this.callTimes = callTimes;
    }

}
