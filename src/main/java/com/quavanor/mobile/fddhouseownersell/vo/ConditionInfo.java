/*
 * One option in a search filter, parsed by Gson into public fields that are read and written
 * directly. isChecked starts false and is also mapped to a JSON key, so a parsed option is
 * unchecked unless the payload says otherwise.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

public class ConditionInfo extends BaseVo {

    /**
     * value : 0,500
     * valueType : 2
     * order : 1
     * name : 500万内
     * lat : 0
     * lang : 0
     * pId : 1
     */

    @SerializedName("value")
    public String value;
    @SerializedName("valueType")
    public int valueType;
    @SerializedName("order")
    public int order;
    @SerializedName("name")
    public String name;
    @SerializedName("lat")
    public String lat;
    @SerializedName("lang")
    public String lang;
    @SerializedName("pId")
    public String pId;
    @SerializedName("isChecked")
    public boolean isChecked = false;
}
