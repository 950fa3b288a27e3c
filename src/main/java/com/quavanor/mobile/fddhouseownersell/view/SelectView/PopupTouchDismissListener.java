/*
 * Touch handler that closes a SelectViewPopupWindow on any touch event it receives.
 */
package com.quavanor.mobile.fddhouseownersell.view.SelectView;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PopupTouchDismissListener implements View.OnTouchListener {
    final SelectViewPopupWindow popup;

    PopupTouchDismissListener(SelectViewPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        popup.dismiss();
        // Returning false leaves the event unconsumed, so other handlers still see it.
        return false;
    }
}
