package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Paging info of a list answer; the app reads nothing from it.
 */
public class PageVo extends BaseVo {

    @SerializedName("page_index")
    int pageIndex;
    @SerializedName("page_size")
    int pageSize;
    @SerializedName("total_count")
    int totalCount;
}
