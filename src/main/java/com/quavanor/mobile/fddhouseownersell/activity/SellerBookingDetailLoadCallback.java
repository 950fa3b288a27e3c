/*
 * Receives the booking detail for SellerBookingDetailsActivity. On success it stores the result
 * and binds the appointment section. It then binds the buyer's info for appointment type 1, or the
 * agent's info otherwise; a null result closes the activity. On failure it shows the retry view
 * with refreshRunnable only when refresh is true. With refresh false, a failure leaves the screen
 * as it was.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.SellerBookingDetailVo;

class SellerBookingDetailLoadCallback extends Toolkit.EmptyApiCallback {

    SellerBookingDetailLoadCallback(final SellerBookingDetailsActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(Object requestObject, String errCode, String msg) {
        onFailureData((SellerBookingDetailVo) requestObject, errCode, msg);
    }

    @Override
    public void onSuccess(Object requestObject, String errCode, String msg) {
        onSuccessData((SellerBookingDetailVo) requestObject, errCode, msg);
    }

    public void onSuccessData(SellerBookingDetailVo data, String errCode, String msg) {
        super.onSuccess(data, errCode, msg);
        // bookingDetail is assigned before the null check, so a null response also clears it
        // before finish().
        activity.bookingDetail = data;
        if (data != null) {
            activity.bindAppointmentDetail(data.getAppointmentDetail());
            // A missing appointment detail falls to the else branch. For example,
            // getAppointmentDetail() returning null leads to bindAgentInfo.
            if (data.getAppointmentDetail() != null && data.getAppointmentDetail().getAppointmentType() == 1) {
                activity.bindCustomerInfo(data.getCustomerInfo());
            } else {
                activity.bindAgentInfo(data.getAgentInfo());
            }
        } else {
            activity.finish();
        }
        // hideLoading runs in every success case, including after finish() for a null result.
        activity.containerFragment.hideLoading();
    }

    public void onFailureData(SellerBookingDetailVo data, String errCode, String msg) {
        super.onFailure(data, errCode, msg);
        if (refresh) {
            // The retry action is set before showLoadFailed, so the failed view retries through
            // refreshRunnable, which calls reloadSilently.
            activity.containerFragment.setCallback(activity.refreshRunnable);
            activity.containerFragment.showLoadFailed();
        }
    }

    final SellerBookingDetailsActivity activity;
    final boolean refresh;
}
