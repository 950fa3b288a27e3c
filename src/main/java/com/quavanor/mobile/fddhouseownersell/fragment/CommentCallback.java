/*
 * Handles the server's reply to a visit comment sent by SubmitCommentClickListener, using that
 * listener's popup, fragment and appointment. Success closes the popup, hides the loading
 * indicator, and toasts a message that depends on whether a house was also reported. It then
 * lowers the badge count by one, marks the appointment as commented and reloads the list. Failure
 * and network error hide the loading indicator and toast the server message or a fallback.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.service.BadgeManager;

class CommentCallback implements ApiCallback {
    final SubmitCommentClickListener clickListener;
    final int reportedHouseId;

    CommentCallback(SubmitCommentClickListener submitCommentClickListener, int i) {
        clickListener = submitCommentClickListener;
        // Holds the house id sent with the comment, or -1 when no house was reported or its id did
        // not parse.
        reportedHouseId = i;
    }

    @Override
    public void onSuccess(Object object, String str, String str2) {
        clickListener.popupWindow.dismiss();
        if (clickListener.fragment.submitLoadingController != null) {
            clickListener.fragment.submitLoadingController.hideLoading();
        }
        // Any positive id means the report went out too: for example, 1234 picks the combined
        // comment-and-report toast, while -1 picks the plain one.
        if (reportedHouseId > 0) {
            clickListener.fragment.showToast("评价和举报成功");
        } else {
            clickListener.fragment.showToast("评价成功");
        }
        BadgeManager.getInstance(clickListener.fragment.getActivity()).decrementTotalCount();
        clickListener.appointment.setDirectCommentState(1);
        clickListener.fragment.refreshData();
    }

    @Override
    public void onFailure(Object object, String str, String str2) {
        if (TextUtils.isEmpty(str2)) {
            clickListener.fragment.showToast("评价失败");
        } else {
            clickListener.fragment.showToast(str2);
        }
        if (clickListener.fragment.submitLoadingController != null) {
            clickListener.fragment.submitLoadingController.hideLoading();
        }

        // The code 40019 (the appointment changed meanwhile) reloads the list. A null str would
        // throw here.
        if (str.equalsIgnoreCase("40019")) {
            clickListener.fragment.refreshData();
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        clickListener.fragment.showToast("网络错误");
        if (clickListener.fragment.submitLoadingController != null) {
            clickListener.fragment.submitLoadingController.hideLoading();
        }
    }
}
