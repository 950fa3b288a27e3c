/*
 * Handles the reply to an agree-to-appointment request on the booking details screen. resetState
 * dismisses the screen's shared loading dialog. On success the cached appointment is marked
 * AGREE_APPOINT and rebound to the view, the screen is flagged to return a result, a centred toast
 * confirms, and the detail is reloaded silently. On failure the server message is shown.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

class AgreeAppointmentCallback extends Toolkit.EmptyApiCallback {

    final SellerBookingDetailsActivity activity;
    /**
     * 1 selects the toast text saying the buyer may view the house; any other value selects the
     * agent wording.
     */
    final int agreeType;

    AgreeAppointmentCallback(SellerBookingDetailsActivity activity, int type) {
        this.activity = activity;
        agreeType = type;
    }

    @Override
    public void resetState() {
        super.resetState();
        Toolkit.dismissDialog(activity.loadingDialog6);
    }

    @Override
    public void onSuccess(Object value, String ecode, String emsg) {
        super.onSuccess(value, ecode, emsg);


        // The local copy is updated and rebound first, so the screen shows the new status without
        // waiting for reloadSilently.
        activity.bookingDetail.getAppointmentDetail().setStatus("AGREE_APPOINT");
        activity.bookingDetail.getAppointmentDetail().setStatusDesc("");
        activity.bindAppointmentDetail(activity.bookingDetail.getAppointmentDetail());
        activity.needsResult = true;
        // Built on the application context with the custom cover-picture layout, so it does not go
        // through the activity's showToast.
        final Toast toast = new Toast(CustomerApplication.getInstance());
        final View toastRoot = View.inflate(CustomerApplication.getInstance(), R.layout.toast_cover_picture_succeed, null);
        toast.setGravity(Gravity.CENTER, 0, 0);
        final TextView tv= ((TextView) toastRoot.findViewById(R.id.tv_toast_cover));
        tv.setText((agreeType==1)?"您已同意买家看房":"您已同意经纪人看房");
        toast.setView(toastRoot);
        toast.show();
        activity.reloadSilently();
    }

    @Override
    public void onFailure(Object value, String ecode, String emsg) {
        super.onFailure(value, ecode, emsg);
        activity.showToast(emsg);
    }

}
