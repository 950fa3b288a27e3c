/*
 * Click handler that closes the given popup window, checking isShowing first so a click on a popup
 * that is already closed does nothing.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PopupDismissListener2 implements View.OnClickListener {
    final ScheduleDetailListFragment fragment;
    final PopupWindow popupWindow;

    PopupDismissListener2(ScheduleDetailListFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
