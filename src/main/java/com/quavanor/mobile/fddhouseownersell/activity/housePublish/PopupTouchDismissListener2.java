/*
 * Touch listener for a popup cover: the first touch of any kind dismisses the popup. Returning
 * true consumes the event, so nothing under the cover reacts to it.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Any touch on the owner-rights cover closes it; the touch is consumed.
 */
class PopupTouchDismissListener2 implements View.OnTouchListener {
    final ActivityHousePublishMain activity;
    final PopupWindow popup;

    PopupTouchDismissListener2(ActivityHousePublishMain activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        // With a null popup the touch is still consumed; nothing else happens.
        if (this.popup != null) {
            popup.dismiss();
        }
        return true;
    }
}
