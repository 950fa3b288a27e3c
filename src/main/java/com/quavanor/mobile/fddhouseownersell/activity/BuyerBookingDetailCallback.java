/*
 * Binds a loaded booking detail to the details screen, or on failure offers a retry through the
 * loading controller. Both paths call the matching base EmptyApiCallback method first.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.BuyerBookingDetailVo;

class BuyerBookingDetailCallback extends Toolkit.EmptyApiCallback {
    final BuyerBookingDetailsActivity activity;

    BuyerBookingDetailCallback(BuyerBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object result, String msgOnDialog, String message) {
        onBuyerBookingDetailFailed((BuyerBookingDetailVo) result, msgOnDialog, message);
    }

    @Override
    public void onSuccess(Object result, String msgOnDialog, String message) {
        bindBuyerBookingDetail((BuyerBookingDetailVo) result, msgOnDialog, message);
    }

    public void bindBuyerBookingDetail(BuyerBookingDetailVo detailVo, String msgOnDialog, String message) {
        super.onSuccess(detailVo, msgOnDialog, message);
        // The detail is stored even when null, so a null answer clears any earlier detail before
        // the screen closes.
        this.activity.bookingDetail = detailVo;
        if (detailVo != null) {
            this.activity.bindHouse(detailVo.getHouse());
            this.activity.bindAppointmentDetail(detailVo.getAppointmentDetail());
            // Appointment type 1 shows the owner's info; a missing appointment detail or any other
            // type shows the agent's.
            if (detailVo.getAppointmentDetail() == null || detailVo.getAppointmentDetail().getAppointmentType() != 1) {
                this.activity.bindAgentInfo(detailVo.getAgentInfo());
            } else {
                this.activity.bindOwnerInfo(detailVo.getOwnerInfo());
            }
            this.activity.bindCellExpert(detailVo.getCellExpert());
        } else {
            this.activity.finish();
        }
        // Loading is hidden on both branches, including after finish() for a null detail.
        this.activity.loadingController.hideLoading();
    }

    public void onBuyerBookingDetailFailed(BuyerBookingDetailVo detailVo, String msgOnDialog, String message) {
        super.onFailure(detailVo, msgOnDialog, message);
        // The retry action is set before the failed view shows, so a retry from that view goes
        // through the activity's retryAction.
        this.activity.loadingController.setCallback(this.activity.retryAction);
        this.activity.loadingController.showLoadFailed();
    }
}
