/*
 * Handles the server reply to a rating submitted by SubmitRatingListener. On success it lowers the
 * badge count by one, marks the appointment as commented, rebinds it, shows a toast, reloads the
 * detail and flags a pending result. On failure it shows the server message, or a default when
 * that is empty.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.service.BadgeManager;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

class SubmitRatingCallback extends Toolkit.EmptyApiCallback {
	final SubmitRatingListener parent;
	final long reportId;
	SubmitRatingCallback(SubmitRatingListener parent, long reportId) {
		this.parent = parent;
		this.reportId = reportId;
	}
    @Override
    public void resetState() {
        super.resetState();
        Toolkit.dismissDialog(parent.activity.loadingDialog);
    }
    @Override
    public void onSuccess(Object data, String ex, String code) {
        super.onSuccess(data, ex, code);
        BadgeManager.getInstance(parent.activity.getActivity2()).decrementTotalCount();

        // 更新评价状态并刷新
        parent.activity.bookingDetail.getAppointmentDetail().setDirectCommentState(1);
        parent.activity.bindAppointmentDetail(parent.activity.bookingDetail.getAppointmentDetail());

        // reportId is the value SubmitRatingListener passes, which is -1 unless its toggle was
        // selected. Only a positive value gets the evaluated-and-reported toast.
        parent.activity.showToast(reportId > 0 ? "评价和举报成功" : "评价成功");
        parent.activity.loadDetail();
        parent.activity.resultPending = true;
    }
    @Override
    public void onFailure(Object data, String code, String msg) {
        super.onFailure(data, code, msg);
        parent.activity.showToast(TextUtils.isEmpty(msg) ? "评价失败" : msg);
    }
}
