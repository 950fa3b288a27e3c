/*
 * Handles the reply to the rating submission started by SubmitRatingClickListener. resetState
 * dismisses the activity's loadingDialog6. Success sets the comment state to 2 locally, rebinds
 * the appointment, toasts and sets needsResult. Failure toasts the server message.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

class SubmitCommentCallback extends Toolkit.EmptyApiCallback {

    SubmitCommentCallback(final SubmitRatingClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void resetState() {
        super.resetState();
        // The loading dialog is closed here in resetState, not in onSuccess or onFailure.
        Toolkit.dismissDialog(outer.activity.loadingDialog6);
    }

    @Override
    public void onSuccess(Object requestObject, String statusCode, String message) {
        super.onSuccess(requestObject, statusCode, message);

        // The comment state is patched on the cached detail and rebound, so the screen updates
        // without another request.
        outer.activity.bookingDetail.getAppointmentDetail().setDirectCommentState(2);
        outer.activity.bindAppointmentDetail(outer.activity.bookingDetail.getAppointmentDetail());
        outer.activity.showToast("评价成功");
        outer.activity.needsResult = true;
    }

    @Override
    public void onFailure(Object requestObject, String statusCode, String message) {
        super.onFailure(requestObject, statusCode, message);
        outer.activity.showToast(message);
    }

    final SubmitRatingClickListener outer;
}
