/*
 * A click handler that reports the click to the tracing agent and then closes the popup it was
 * built with.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PopupDismissClickListener implements View.OnClickListener {
    final ActivityHousePublishMain activity;
    final PopupWindow popup;
    PopupDismissClickListener(ActivityHousePublishMain activity,PopupWindow popup){

        this.activity=activity;
        this.popup=popup;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The popup is not null-checked here, so it must be non-null when the listener is built.
        popup.dismiss();
    }
}
