/*
 * Runnable whose run makes the booking activity call loadH5Data; it keeps no state beyond that
 * activity reference.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

class StraightBookingFinishTask implements Runnable {
    final StraightBookingHouseActivity activity;

    StraightBookingFinishTask(StraightBookingHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadH5Data();
    }
}
