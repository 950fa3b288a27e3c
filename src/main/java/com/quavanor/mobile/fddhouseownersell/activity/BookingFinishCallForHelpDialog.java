/*
 * Binds a BuyerCallForHelpDialog to a BookingHouseFinishActivity; the no-argument constructor
 * leaves that activity null, so code here must not assume it is set.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.dialog.BuyerCallForHelpDialog;

public class BookingFinishCallForHelpDialog extends BuyerCallForHelpDialog {
    final BookingHouseFinishActivity activity;

    public BookingFinishCallForHelpDialog() {
        this(null);
    }

    BookingFinishCallForHelpDialog(BookingHouseFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallHelpClicked() {
    }
}
