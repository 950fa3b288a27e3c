/*
 * Builds a BuyerCallForHelpDialog from a caller name, phone, portrait URL and type, keeping a
 * reference to the finish activity that opened it.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.dialog.BuyerCallForHelpDialog;

public class BookingFinishHelpDialog extends BuyerCallForHelpDialog {
    final BookingHouseFinishActivity activity;

    public BookingFinishHelpDialog() {
        // Without arguments the three strings and the activity are null and the type is 0.
        this(null, null, null, null, 0);
    }

    BookingFinishHelpDialog(BookingHouseFinishActivity activity, String callerName, String phone, String portraitUrl, int type) {
        super(callerName, phone, portraitUrl, type);
        this.activity = activity;
    }

    @Override
    public void onCallHelpClicked() {
    }
}
