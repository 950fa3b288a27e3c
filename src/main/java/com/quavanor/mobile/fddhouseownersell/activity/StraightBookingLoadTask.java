/*
 * Runnable whose run calls the booking activity's loadData with an empty argument array; it keeps
 * no state of its own.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

class StraightBookingLoadTask implements Runnable {
    final StraightBookingHouseActivity activity;

    StraightBookingLoadTask(StraightBookingHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadData(new Object[0]);
    }
}
