/*
 * Generic reply handler for an action on the booking details screen. resetState dismisses the
 * shared loading dialog. Success shows a toast and flags the screen to return a result. Failure
 * only shows a toast and leaves needsResult untouched.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

class BookingDetailsCallback extends Toolkit.EmptyApiCallback {

    final SellerBookingDetailsActivity activity;

    BookingDetailsCallback(SellerBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void resetState() {
        super.resetState();
        Toolkit.dismissDialog(activity.loadingDialog6);
    }

    @Override
    public void onSuccess(Object value, String ecode, String emsg) {
        super.onSuccess(value, ecode, emsg);
        activity.showToast("");
        activity.needsResult = true;
    }

    @Override
    public void onFailure(Object value, String ecode, String emsg) {
        super.onFailure(value, ecode, emsg);
        activity.showToast("");
    }
}
