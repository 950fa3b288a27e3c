package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

class BookingDeleteCallback extends Toolkit.EmptyApiCallback {

    final SellerBookingDetailsActivity activity;

    BookingDeleteCallback(SellerBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void resetState() {
        super.resetState();
        Toolkit.dismissDialog(activity.loadingDialog6);
    }

    @Override
    public void onCompleted(Object value, String ecode, String emsg) {
        super.onCompleted(value, ecode, emsg);
        activity.showToast("");
        activity.bookingDetail = null;
        activity.needsResult = true;
        activity.detailStale = true;
        activity.finish();
    }

    @Override
    public void onResult(Object value, String ecode, String emsg) {
        super.onResult(value, ecode, emsg);
        activity.showToast(emsg);
    }

}
