/*
 * Receives one page of comments for HouseDetailCommentActivity. resetState hides the loading view;
 * success passes the comment list, or null for an empty reply, to onDataLoaded.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.HouseDetailCommentResult;

/**
 * A page of house comments. A failed first page shows the full-screen error; a failed later page
 * only toasts.
 */
class HouseCommentsCallback extends Toolkit.EmptyApiCallback<HouseDetailCommentResult> {
    final HouseDetailCommentActivity activity;

    HouseCommentsCallback(HouseDetailCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void resetState() {
        activity.loadingView.hideLoading();
    }

    @Override
    public void onSuccess(HouseDetailCommentResult result, String code, String msg) {
        super.onSuccess(result, code, msg);
        activity.onDataLoaded(result == null ? null : result.getComments());
    }

    @Override
    public void onFailure(HouseDetailCommentResult result, String code, String msg) {
        super.onFailure(result, code, msg);
        // Page index 0 means nothing is on screen yet, so the failure view takes the whole screen
        // and refreshTask is set as its retry; on a later page the loaded rows stay, and the
        // load-more footer is marked as failed.
        if (activity.getPageIndex() == 0) {
            activity.loadingView.setCallback(activity.refreshTask);
            activity.loadingView.showLoadFailed();
        } else {
            activity.showToast(msg);
            activity.refreshLayout.loadMoreFailed();
        }
    }
}
