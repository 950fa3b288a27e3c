/*
 * Groups the filter options by category, each category an ArrayList of ConditionInfo that Gson
 * reads from its own JSON key. The fields are public, and any category whose key is absent stays
 * null, so check each list before iterating.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConditionListInfo extends BaseVo {

    @SerializedName("prices")
    public ArrayList<ConditionInfo> prices;
    @SerializedName("region")
    public ArrayList<ConditionInfo> region;
    @SerializedName("characteristic")
    public ArrayList<ConditionInfo> characteristic;
    @SerializedName("areas")
    public ArrayList<ConditionInfo> areas;

    @SerializedName("sort")
    public ArrayList<ConditionInfo> sort;

    @SerializedName("distances")
    public ArrayList<ConditionInfo> distances;

    @SerializedName("bedrooms")
    public ArrayList<ConditionInfo> bedrooms;
}
