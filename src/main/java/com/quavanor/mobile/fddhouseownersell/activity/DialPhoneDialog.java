/*
 * Two-button prompt on the booking screen. Cancel only closes it; confirm closes it and opens the
 * phone dialer prefilled with the activity's hotline number. If launching the dialer throws, the
 * exception is reported and a failure toast is shown instead.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.net.Uri;

import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;

public class DialPhoneDialog extends TwoButtonDialog {
    final BookingHouseActivity bookingActivity;
    /**
     * Public no-argument constructor for fragment re-creation; it leaves the activity, title,
     * message and button labels null.
     */
    public DialPhoneDialog() {
        this(null, null, null, null, null);
    }

    DialPhoneDialog(BookingHouseActivity inner, String title, String msg, String positivebutton, String negativebutton) {
        super(title, msg, positivebutton, negativebutton);
        this.bookingActivity = inner;
    }
    @Override
    protected void onCancelClick() {
        dismissAllowingStateLoss();
    }
    @Override
    protected void onConfirmClick() {
        try {
            // Dismissed before the dialer starts, so the dialog is gone even when the launch
            // fails.
            dismissAllowingStateLoss();
            // ACTION_DIAL only fills in the number and the user still places the call, so no call
            // permission is needed.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bookingActivity.hotlinePhone)));
        } catch (Exception e) {
            Logger.reportException(e, false);
            bookingActivity.showToast("拨号失败");
        }
    }
}
