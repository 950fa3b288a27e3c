/*
 * Closes the fragment's popup when a touch on the attached view ends.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PopupDismissTouchListener implements View.OnTouchListener {

    final HouseListFragment3 fragment;

    PopupDismissTouchListener(final HouseListFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Toolkit.dismissPopup(this.fragment.popupWindow);
        }
        // Returning true consumes every event, including down and move events, so none of them
        // reach the view's other touch handling.
        return true;
    }
}
