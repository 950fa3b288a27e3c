/*
 * Any touch on the watched view closes the popup, if there is one, and writes false to the
 * isfirsinsell preference.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PopupTouchDismissListener implements View.OnTouchListener {
    final ActivityHousePublishMain activity;
    final PopupWindow popup;
    PopupTouchDismissListener(ActivityHousePublishMain activity,PopupWindow popup){

        this.activity=activity;
        this.popup=popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        NBSEventTrace.onTouchEvent(v, event);
        if (this.popup != null) {
            popup.dismiss();
        }
        // The preference is written on every touch event, not only on the first one.
        UserPreferences.putBoolean2("isfirsinsell", false);
        // Returning true consumes the event, so the view's own handling does not run.
        return true;
    }
}
