/*
 * Dismisses the fragment's filter popup when a touch on this view ends.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FilterTouchListener implements View.OnTouchListener {
    final SecondHouseListFragment fragment;

    FilterTouchListener(SecondHouseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Toolkit.dismissPopup(fragment.filterPopup);
        }
        // Returning true for every event consumes the touch, including down and move, so views
        // beneath never receive it.
        return true;
    }
}
