/*
 * Handles the server reply to the evaluation sent by ReportReasonListener. On success it marks the
 * appointment as commented, rebinds it, shows a toast and flags a pending result on the activity.
 * On failure it shows the server message, or a default toast when that is empty.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

class ReportCallback extends Toolkit.EmptyApiCallback {
	final ReportReasonListener parent;
	ReportCallback(ReportReasonListener parent) {
		this.parent = parent;
	}
    @Override
    public void resetState() {
        super.resetState();
        // Also dismisses the loading dialog that ReportReasonListener stored on the activity just
        // before the request.
        Toolkit.dismissDialog(parent.activity.loadingDialog);
    }
    @Override
    public void onSuccess(Object data, String ex, String code) {
        super.onSuccess(data, ex, code);

        // 更新评价状态并刷新
        parent.activity.bookingDetail.getAppointmentDetail().setDirectCommentState(1);
        parent.activity.bindAppointmentDetail(parent.activity.bookingDetail.getAppointmentDetail());

        parent.activity.showToast("评价成功");
        parent.activity.resultPending = true;
    }
    @Override
    public void onFailure(Object data, String code, String msg) {
        super.onFailure(data, code, msg);
        parent.activity.showToast(TextUtils.isEmpty(msg) ? "评价失败" : msg);
    }
}
