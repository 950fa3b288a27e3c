/*
 * Attached to the help cover's close control. The click is traced first, then the popup is
 * dismissed if it is still showing.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Closes the house-fans help cover.
 */
class PopupCloseListener implements View.OnClickListener {
    final HouseFansActivity activity;
    final PopupWindow popupWindow;

    PopupCloseListener(HouseFansActivity activity, PopupWindow window) {
        this.activity = activity;
        this.popupWindow = window;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Dismissing only a popup that is showing makes repeated taps harmless.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
