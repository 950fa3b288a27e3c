/*
 * Ends the order removal flow on the booking details screen: success clears the held detail,
 * raises the activity's resultPending and detailSkipped flags and closes it, while failure shows
 * the server's extData text.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

class BuyerBookingDeleteCallback extends Toolkit.EmptyApiCallback {
    final BuyerBookingDetailsActivity activity;

    BuyerBookingDeleteCallback(BuyerBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void resetState() {
        // The base reset runs first, then the activity's loading dialog is dismissed.
        super.resetState();
        Toolkit.dismissDialog(this.activity.loadingDialog);
    }

    @Override
    public void onSuccess(Object result, String message, String extData) {
        super.onSuccess(result, message, extData);
        this.activity.showToast("删除成功");
        this.activity.bookingDetail = null;
        this.activity.resultPending = true;
        this.activity.detailSkipped = true;
        this.activity.finish();
    }

    @Override
    public void onFailure(Object result, String message, String extData) {
        super.onFailure(result, message, extData);
        this.activity.showToast(extData);
    }
}
