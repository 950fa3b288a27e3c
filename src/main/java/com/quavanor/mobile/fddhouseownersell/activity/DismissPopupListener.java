/*
 * Closes a popup window from the booking detail page when the bound view is clicked. The isShowing
 * check makes a click on an already-closed popup do nothing.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissPopupListener implements View.OnClickListener {
	final BuyerBookingDetailsActivity activity;
	final PopupWindow popupWindow;
	DismissPopupListener(BuyerBookingDetailsActivity activity_, PopupWindow w) {
		activity = activity_;
		popupWindow = w;
	}
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
