/*
 * Runnable that reloads the booking detail by calling the activity's loadDetail when run.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

class BuyerBookingRunnable implements Runnable {
    final BuyerBookingDetailsActivity activity;

    BuyerBookingRunnable(BuyerBookingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadDetail();
    }
}
