/*
 * Gson model for a page of house detail comments: paging data under page and the comment list
 * under comments. Both are null when absent.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HouseDetailCommentResult extends BaseVo {
    @SerializedName("page")
    private PageVo page;

    @SerializedName("comments")
    private List<HouseDetailCommentVo> comments;

    public PageVo getPage() {
        return page;
    }

    public void setPage(PageVo page) {
        this.page = page;
    }

    public List<HouseDetailCommentVo> getComments() {
        return comments;
    }

    public void setComments(List<HouseDetailCommentVo> comments) {
        this.comments = comments;
    }



}
