/*
 * Closes the given PopupWindow when clicked. The isShowing check means a second click on an
 * already closed popup does nothing.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissPopupClickListener implements View.OnClickListener {

    DismissPopupClickListener(final SellerBookingDetailsActivity activity, final PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    final SellerBookingDetailsActivity activity;
    final PopupWindow popupWindow;
}
