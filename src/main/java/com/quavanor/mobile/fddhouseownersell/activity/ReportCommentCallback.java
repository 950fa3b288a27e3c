/*
 * Takes two activities: the base callback uses the BaseActivity2 it is given, and the success
 * toast goes to the comment screen.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

/**
 * Reply to reporting a comment; failures are shown by the base class.
 */
class ReportCommentCallback extends AppUtils.NetworkCallback {

    final HouseDetailCommentActivity commentActivity;

    ReportCommentCallback(HouseDetailCommentActivity commentActivity, BaseActivity2 activity) {
        super(activity);
        this.commentActivity = commentActivity;
    }

    @Override
    public void onSuccess(Object data, String code, String msg) {
        // The base class's success handling runs before the toast.
        super.onSuccess(data, code, msg);
        commentActivity.showToast("举报成功");
    }
}
