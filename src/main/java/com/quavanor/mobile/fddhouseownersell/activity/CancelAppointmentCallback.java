/*
 * Applies a confirmed cancellation to the booking detail page locally, without reloading from the
 * server.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.dialog.CancelAppointmentDialog;

class CancelAppointmentCallback implements CancelAppointmentDialog.CancelConfirmListener {
	final CancelAppointmentClickListener parent;
	CancelAppointmentCallback(CancelAppointmentClickListener parent) {
		this.parent = parent;
	}
    @Override
    public void onResult(boolean closeOrderAfterCancel) {
        // Marks the held appointment as canceled in place and rebinds it so the new status shows
        // at once. The closeOrderAfterCancel flag is not read.
        parent.activity.bookingDetail.getAppointmentDetail().setStatus("CANCELED");
        parent.activity.bookingDetail.getAppointmentDetail().setStatusDesc("取消");
        parent.activity.bindAppointmentDetail(parent.activity.bookingDetail.getAppointmentDetail());
    }
}
