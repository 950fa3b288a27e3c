/*
 * Handles the reply to marking an appointment time as inconvenient. resetState dismisses the
 * loading dialog. On success the cached appointment gets status INOPPORTUNE and a description
 * asking the seller to call the buyer to rearrange the time. The detail is then rebound and
 * flagged for a result, an alert offers to place that call, and the detail reloads silently.
 * Failure shows the server message.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.dialog.IosAlertDialog;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

class InopportuneAppointmentCallback extends Toolkit.EmptyApiCallback {

    final SellerBookingDetailsActivity activity;
    /**
     * Read later by InopportuneCallClickListener: 1 calls the customer, any other value calls the
     * agent.
     */
    final int inopportuneType;

    InopportuneAppointmentCallback(SellerBookingDetailsActivity activity, int type) {
        this.activity = activity;
        inopportuneType = type;
    }

    @Override
    public void resetState() {
        super.resetState();
        Toolkit.dismissDialog(activity.loadingDialog6);
    }

    @Override
    public void onSuccess(Object value, String ecode, String emsg) {
        super.onSuccess(value, ecode, emsg);


        activity.bookingDetail.getAppointmentDetail().setStatus("INOPPORTUNE");
        activity.bookingDetail.getAppointmentDetail().setStatusDesc("已同意，但请致电买家重约时间");
        activity.bindAppointmentDetail(activity.bookingDetail.getAppointmentDetail());
        activity.needsResult = true;


        final String typeName=inopportuneType == 1 ? "" : "";
        // The positive button gets this callback, so the click handler can read inopportuneType
        // and the activity from it.
        IosAlertDialog.AlertBuilder builder = new IosAlertDialog.AlertBuilder(activity.getBaseContext());
        IosAlertDialog alert = builder.setMessage("别让时间阻挡了卖房的脚步~\n致电"+typeName+"")
                .setNegativeButton("", 0xff333333, null)
                .setPositiveButton(""+typeName, 0xfff25824, new InopportuneCallClickListener(this)).create();
        alert.show(activity.getSupportFragmentManager(), "delete");
        activity.reloadSilently();
    }

    @Override
    public void onFailure(Object value, String ecode, String emsg) {
        super.onFailure(value, ecode, emsg);
        activity.showToast(emsg);
    }

}
