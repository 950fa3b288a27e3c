/*
 * Runnable that closes a CancelAppointmentDialog with dismissAllowingStateLoss, so it can run from
 * a posted message even after state is saved.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

class CancelBookingDismissRunnable implements Runnable {

    final CancelAppointmentDialog dialog;

    CancelBookingDismissRunnable(CancelAppointmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismissAllowingStateLoss();
    }
}
