/*
 * A two-button dialog tied to the booking activity. Confirm dismisses the dialog and opens the
 * system dialer with the activity's hotlinePhone. Cancel only dismisses it.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.net.Uri;

public class StraightBookingDialPhoneDialog extends com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog {
    final StraightBookingHouseActivity activity;

    public StraightBookingDialPhoneDialog() {
        this(null, null, null, null, null);
    }

    StraightBookingDialPhoneDialog(StraightBookingHouseActivity activity, String title, String content, String cancelBtnText, String confirmBtnText) {
        super(title, content, cancelBtnText, confirmBtnText);
        this.activity = activity;
    }

    @Override
    protected void onCancelClick() {
        this.dismissAllowingStateLoss();
    }

    @Override
    protected void onConfirmClick() {
        // Any exception from building or starting the dial intent is reported through Logger and
        // then shown as a toast on the owning activity. One example is when no app handles
        // ACTION_DIAL.
        try {
            this.dismissAllowingStateLoss();

            // ACTION_DIAL with a "tel:" URI fills the number into the dialer but does not place
            // the call itself.
            Intent intent = new Intent(android.content.Intent.ACTION_DIAL, Uri.parse("tel:" + activity.hotlinePhone));
            startActivity(intent);
        } catch (Exception e) {
            com.quavanor.mobile.fddhouseownersell.utils.Logger.reportException(e, false);
            activity.showToast("拨号失败");
        }
    }
}
