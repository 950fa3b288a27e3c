/*
 * Handles the reply to a direct comment sent by DirectCommentDialogListener, and reaches the
 * booking screen through that listener. resetState dismisses the loading dialog. Success sets the
 * appointment's direct comment state to 2, rebinds the detail, shows a toast and flags a result.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

class DirectCommentCallback extends Toolkit.EmptyApiCallback {

    final DirectCommentDialogListener owner;

    DirectCommentCallback(DirectCommentDialogListener myself) {
        this.owner = myself;
    }

    @Override
    public void resetState() {
        super.resetState();
        Toolkit.dismissDialog(owner.activity.loadingDialog6);
    }

    @Override
    public void onSuccess(Object value, String ecode, String emsg) {
        super.onSuccess(value, ecode, emsg);
        owner.activity.bookingDetail.getAppointmentDetail().setDirectCommentState(2);
        owner.activity.bindAppointmentDetail(owner.activity.bookingDetail.getAppointmentDetail());
        owner.activity.showToast("");
        owner.activity.needsResult = true;
    }

    @Override
    public void onFailure(Object value, String ecode, String emsg) {
        super.onFailure(value, ecode, emsg);
        // TextUtils.isEmpty is also true for null, so a null server message is never passed to
        // showToast.
        owner.activity.showToast(TextUtils.isEmpty(emsg) ? "" : emsg);
    }
}
