/*
 * Closes the given popup on tap. isShowing is checked first, so a tap on a popup that is already
 * dismissed does nothing.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PopupDismissClickListener2 implements View.OnClickListener {

    final ActivityHousePublishMain activity;
    final PopupWindow popupWindow;

    PopupDismissClickListener2(ActivityHousePublishMain activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (popupWindow.isShowing())
            popupWindow.dismiss();
    }
}
