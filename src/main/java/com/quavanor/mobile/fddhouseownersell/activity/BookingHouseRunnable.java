/*
 * Runnable that reloads the booking types by calling the activity's loadBookingTypes when run.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

class BookingHouseRunnable implements Runnable {
    final BookingHouseActivity activity;

    BookingHouseRunnable(BookingHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadBookingTypes();
    }
}
