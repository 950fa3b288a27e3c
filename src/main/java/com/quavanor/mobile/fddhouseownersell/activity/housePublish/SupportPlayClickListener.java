/*
 * On click, reports the event to the NBS tracer and opens the album chooser on the support-details
 * screen.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SupportPlayClickListener implements View.OnClickListener {

    final ActivityHousePublishSupportDetails details;

    SupportPlayClickListener(ActivityHousePublishSupportDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        details.openAlbumChooser();
    }
}
