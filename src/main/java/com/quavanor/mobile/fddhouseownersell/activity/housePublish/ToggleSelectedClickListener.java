/*
 * Flips the selected state of the given TextView on each tap, whichever view received the click.
 * The state is stored only on that TextView.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ToggleSelectedClickListener implements View.OnClickListener {

    final ActivityHousePublishMain activity;
    final TextView toggleView;

    ToggleSelectedClickListener(ActivityHousePublishMain activity, TextView toggleView) {
        this.activity = activity;
        this.toggleView = toggleView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        toggleView.setSelected(!toggleView.isSelected());
    }
}
