/*
 * Closes the activity's selectPopup as soon as a finger goes down on the watched view.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissPopupTouchListener implements View.OnTouchListener {
    final ActivityHousePublishMain activity;
    DismissPopupTouchListener(ActivityHousePublishMain activity){

        this.activity=activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                activity.selectPopup.dismiss();
                break;
        }
        // Returning true consumes every event, including moves and ups, so the view's own touch
        // handling never runs for this gesture.
        return true;
    }
}
