/*
 * Reloads the booking details silently when run. SellerBookingDetailLoadCallback sets the
 * activity's refreshRunnable as the retry action of the failed-load view.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

class RefreshRunnable implements Runnable {

    RefreshRunnable(final SellerBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reloadSilently();
    }

    final SellerBookingDetailsActivity activity;
}
